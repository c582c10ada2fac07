/*
 * Packs many unrelated roles into one class, with the `type` byte choosing how the shared slots
 * `size`, `primary` and `secondary` are read. Each constructor fills those slots for one role, and
 * each method casts them back to the types its role expects, so a method called on an instance
 * built for another role fails with a ClassCastException. The roles are a transport-packet
 * timestamp seeker, a block-keyed XOR byte view, a growable key/value table for map builders,
 * listener dispatch through Android Handlers, a Task completion callback, a bounded event queue, a
 * size-capped byte buffer pool and an HTTP status line. Calls that share state must stay on one
 * instance, for example putEntry before toString(Boolean), or recycleBuffer before takeBuffer.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.min

class MultiTypeHolder : gq4, c55, OnCompleteListener<hs5> {

    // Selects which of the holder's roles this instance plays.
    @JvmField
    var type: Byte = 0
    /**
     * Scalar whose meaning depends on the role: entry count for the tables, packet id for the
     * seeker, index of the cached key block for the XOR view, request id, status code, next queue
     * sequence number or total pooled bytes.
     */
    @JvmField
    var size = 0
    /**
     * First role-specific slot, cast by each method to the type its constructor stored.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second role-specific slot, cast the same way; several roles leave it null.
     */
    @JvmField
    var secondary: Any? = null

    constructor(
        type: Byte,
    ) {
        this.type = type
        // Type 10 builds a lock object and event list for addToQueue/removeDuplicate, type 13 an
        // empty key/value table, and every other type the two buffer-pool lists.
        when (type.toInt()) {
            10 -> {
                this.primary = Any()
                this.secondary = LinkedList<Any>()
            }
            13 -> {
                this.type = 13
                // Keys and values sit in adjacent slots, so 4 shl 1 = 8 slots hold four entries
                // before putEntry must grow the array.
                this.primary = arrayOfNulls<Any>(4 shl 1)
                this.size = 0
            }
            else -> {
                this.primary = ArrayList<Any>()
                this.secondary = ArrayList<Any>(64)
                this.size = 0
            }
        }
    }
    constructor(type: Byte, size: Int) {
        this.type = type
        // Capacity is given in entries and doubled for the key/value pairs, so size 5 allocates 10
        // slots while the entry count starts at 0.
        this.primary = arrayOfNulls<Any>(size shl 1)
        this.size = 0
    }
    constructor(type: Byte, isOrdered: Boolean) {

        this.type = type
    }
    /**
     * Seeker role: the packet id goes to pe8.y for every packet, and the nr6 buffer is reused as
     * scratch space by each call to a.
     */
    constructor(pid: Int, timestampAdjuster: ax6) {
        this.type = 7
        this.size = pid
        this.primary = timestampAdjuster
        this.secondary = nr6()
    }
    constructor(source: b84) {
        this.type = 8
        // Starts at -1 because `i ushr 3` never yields -1, so the first call to d always loads a
        // key block.
        this.size = -1
        this.primary = ByteArray(8)
        this.secondary = source
    }
    /**
     * Task role: onComplete reads the manager, completion source and request id back from these
     * three slots.
     */
    constructor(manager: hi5, completionSource: TaskCompletionSource<*>, requestId: Int) {
        this.type = 9
        this.primary = manager
        this.secondary = completionSource
        this.size = requestId
    }
    /**
     * Status-line role: parseStatusLine passes type 6, and toString renders types 4, 5 and 6 from
     * the protocol enum, code and message.
     */
    constructor(obj: Enum<*>, key: Int, s: String, type: Byte) {
        this.type = type
        this.primary = obj
        this.size = key
        this.secondary = s
    }
    /**
     * Dispatch role: the notify methods walk the listener list in `secondary`, while the media
     * methods check `primary` before dispatching.
     */
    constructor(listeners: CopyOnWriteArrayList<*>, index: Int, periodId: b12) {
        this.type = 3
        this.secondary = listeners
        this.size = index
        this.primary = periodId
    }
    constructor(owner: vv8, data: ByteArray) {
        this.type = 11
        this.secondary = owner
        this.primary = data
    }

    // Scans 188-byte transport packets (sync byte 0x47) for a timestamp around the target.
    override fun a(input: kq4, targetTimestamp: Long): eq4 {
        // Offsets found in the buffer are relative to this read position, so it is added back to
        // every position returned.
        val position = input.d
        // Reads at most 112800 bytes, which is 600 packets of 188 bytes, cut to what is left
        // before input.c; with 5000 bytes remaining, only 5000 are read.
        val bytesToSearch = min(112800L, input.c - position).toInt()
        (this.secondary as nr6).y(bytesToSearch)
        input.m((this.secondary as nr6).a, 0, bytesToSearch, false)
        val limit = (this.secondary as nr6).c
        // End offset of the last whole packet consumed, used only when no timestamp passes the
        // target.
        var lastPacketEnd: Long = -1
        var lastTimestampPosition: Long = -1
        // Sentinel for "no timestamp seen yet", the same value pe8.y returns for a packet without
        // one.
        var lastTimestamp: Long = -9223372036854775807L

        // Stops once fewer than 188 readable bytes remain, since a partial packet cannot be
        // parsed.
        while ((this.secondary as nr6).B() >= 188) {
            val data = (this.secondary as nr6).a
            val start = (this.secondary as nr6).b
            var syncIndex = start
            // Skips bytes up to the next sync byte, so data that is out of alignment or corrupt is
            // passed over rather than parsed.
            while (true) {
                if (syncIndex >= limit) {
                    break
                } else if (data[syncIndex] == 71.toByte()) {
                    break
                } else {
                    syncIndex++
                }
            }
            val packetEnd = syncIndex + 188
            // A packet that would run past the filled part of the buffer ends the scan rather than
            // being read short.
            if (packetEnd > limit) {
                break
            }
            val pcr = pe8.y(this.secondary as nr6, syncIndex, this.size)
            if (pcr != -9223372036854775807L) {

                val adjustedTimestamp = (this.primary as ax6).c(pcr)
                if (adjustedTimestamp > targetTimestamp) {
                    // If the first timestamp found already exceeds the target, kind -1 is returned
                    // with that timestamp and the start position; otherwise kind 0 points at the
                    // last packet that was still at or below the target.
                    return if (lastTimestamp == -9223372036854775807L) {
                        eq4(-1, adjustedTimestamp, position)
                    } else {
                        eq4(0, -9223372036854775807L, position + lastTimestampPosition)
                    }
                }

                lastTimestamp = adjustedTimestamp
                lastTimestampPosition = syncIndex.toLong()
                // A timestamp within 100000 below the target is close enough: with target 500000,
                // a packet at 420000 gives 520000 > 500000, so its position is returned at once.
                if (100000 + adjustedTimestamp > targetTimestamp) {
                    return eq4(0, -9223372036854775807L, lastTimestampPosition + position)
                }
            }
            (this.secondary as nr6).D(packetEnd)
            lastPacketEnd = packetEnd.toLong()

        }
        // No timestamp passed the target: kind -2 carries the last timestamp and the end of the
        // last whole packet, and eq4.d is returned if no packet had a timestamp at all.
        return if (lastTimestamp != -9223372036854775807L) eq4(-2, lastTimestamp, position + lastPacketEnd) else eq4.d

    }

    /**
     * Checks bounds before allocating and throws IndexOutOfBoundsException otherwise; start == end
     * gives an empty result. Every byte goes through d, so the key blocks are loaded as the loop
     * reaches them.
     */
    override fun c(source: n55, start: Int, end: Int): n55 {
        if (start < 0 || start > end || end > source.a.size) throw IndexOutOfBoundsException()
        val bytes = ByteArray(end - start)
        var index = 0
        for (sourceIndex in start until end){
            bytes[index] = d(source, sourceIndex)
            index ++
        }
        return n55.e(bytes)
    }

    // XORs each byte with the matching byte of its 8-byte key block, fetched on demand.
    override fun d(source: n55, i: Int): Byte {
        val keyBlock = this.primary as ByteArray
        // Eight bytes share one key block: index 19 uses block 2 and byte 19 % 8 = 3 within it.
        val blockIndex = i ushr 3
        // A key block is fetched from the source only when the block index changes, so sequential
        // reads fetch each 8-byte block once.
        if (blockIndex != this.size) {
            (this.secondary as b84).c(blockIndex, keyBlock)
            this.size = blockIndex
        }
        val keyByte = (keyBlock[i % 8]).toLong()
        val sourceByte = (source.b(i)).toLong()
        // shl 24 then shr 24 sign-extends the low eight bits, which toByte preserves.
        val result = (keyByte xor sourceByte).toInt() shl 24 shr 24
        return result.toByte()

    }

    /**
     * Both branches return whatever iz.b produced, the sentinel included.
     */
    fun adjustTimestamp(timestamp: Long): Long {
        val adjustedTimestamp: Long =
            iz.b(timestamp)
        return if (adjustedTimestamp == -9223372036854775807L) {
            -9223372036854775807L
        } else {
            adjustedTimestamp
        }
    }

    /**
     * Builds a pm2 from the first `size` entries of the table. When the flag is set, an ih1 in
     * `secondary` aborts with the exception from its a(). The check runs again after pm2.g, which
     * is handed this holder.
     */
    fun toString(handleMetaData: Boolean): pm2 {
        if (handleMetaData) {
            val duplicateKey = secondary as ih1?
            if (duplicateKey != null) {
                throw duplicateKey.a()
            }
        }
        val pm: pm2 = pm2.g(size, primary as Array<Any?>, this)
        if (handleMetaData) {
            val duplicateKey = secondary as ih1?
            if (duplicateKey != null) {
                throw duplicateKey.a()
            }
        }
        return pm
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during dispatch
     * do not disturb the loop.
     */
    fun notifyEvent(event: h12) {
        for (listenerAndHandler in secondary as CopyOnWriteArrayList<g12>) {
            val iForwardingEventListener = listenerAndHandler.b
            runOnHandler(
                listenerAndHandler.a,
                ee0(
                    1.toByte(),
                    this,
                    iForwardingEventListener,
                    event,
                    false
                )
            )
        }
    }

    /**
     * Walks slots 0 to size inclusive. An hu2 of kind c43.k adds [n] unless its index is -1, any
     * other hu2 adds .name from f(index) when the index is not negative, w89.b adds nothing, and
     * any other object adds ['key']. Example: a c43.k hu2 with index 2 followed by "id" gives
     * $[2]['id'].
     */
    fun toJsonPath(): String {
        val sb =
            StringBuilder("\$")
        var i = 0
        val count = size + 1
        while (i < count) {
            val obj = (primary as Array<Any?>)[i]
            if (obj is hu2) {
                if (obj.getKind() == c43.k) {
                    if ((secondary as IntArray)[i] != -1) {
                        sb.append("[")
                        sb.append((secondary as IntArray)[i])
                        sb.append("]")
                    }
                } else {
                    val elementIndex = (secondary as IntArray)[i]
                    if (elementIndex >= 0) {
                        sb.append(".")
                        sb.append(obj.f(elementIndex))
                    }
                }
            } else if (obj !== w89.b) {
                sb.append("['")
                sb.append(obj)
                sb.append("']")
            }
            i++
        }
        return sb.toString()
    }

    /**
     * Same per-listener dispatch as notifyEvent; the trailing byte given to e12 is all that
     * separates this from notifyRequestStarted (1) and notifyLoadStarted (0).
     */
    fun notifyRequestCompleted(
        loadEventInfo: cn2,
        iForwardingEventListener: h12
    ) {
        val eventListenerAndHandlerList = secondary as CopyOnWriteArrayList<g12>
        for (listenerAndHandler in eventListenerAndHandlerList) {
            val iForwardingEventListener2 = listenerAndHandler.b
            runOnHandler(
                listenerAndHandler.a,
                e12(
                    this,
                    iForwardingEventListener2,
                    loadEventInfo,
                    iForwardingEventListener,
                    2.toByte()
                )
            )
        }
    }
    fun notifyRequestStarted(
        loadEventInfo: cn2,
        iForwardingEventListener: h12
    ) {
        val eventListenerAndHandlerList = secondary as CopyOnWriteArrayList<g12>
        for (listenerAndHandler in eventListenerAndHandlerList) {
            val iForwardingEventListener2 = listenerAndHandler.b
            runOnHandler(
                listenerAndHandler.a,
                e12(
                    this,
                    iForwardingEventListener2,
                    loadEventInfo,
                    iForwardingEventListener,
                    1.toByte()
                )
            )
        }
    }
    /**
     * Posts an f12 carrying the IOException and the flag to every listener's handler, in list
     * order.
     */
    fun notifyLoadError(
        loadEventInfo: cn2,
        iForwardingEventListener: h12,
        iOException: IOException,
        isWithinMultiWindows: Boolean
    ) {
        val eventListenerAndHandlerList = secondary as CopyOnWriteArrayList<g12>
        for (listenerAndHandler in eventListenerAndHandlerList) {
            val iForwardingEventListener2 = listenerAndHandler.b
            runOnHandler(
                listenerAndHandler.a,
                f12(
                    0.toByte(),
                    this,
                    iForwardingEventListener2,
                    loadEventInfo,
                    iForwardingEventListener,
                    iOException,
                    isWithinMultiWindows
                )
            )
        }
    }
    fun notifyLoadStarted(
        loadEventInfo: cn2,
        iForwardingEventListener: h12
    ) {

        val eventListenerAndHandlerList = secondary as CopyOnWriteArrayList<g12>
        for (listenerAndHandler in eventListenerAndHandlerList) {
            val iForwardingEventListener2 = listenerAndHandler.b
            runOnHandler(
                listenerAndHandler.a,
                e12(
                    this,
                    iForwardingEventListener2,
                    loadEventInfo,
                    iForwardingEventListener,
                    0.toByte()
                )
            )
        }


    }

    /**
     * Passes whether `primary` holds a period id to b76.m before any listener is notified.
     * notifyMediaEnded and notifyMediaStopped follow the same steps with y46 and hk7.
     */
    fun notifyMediaStarted() {
        b76.m((primary as b12?) != null)
        for (listenerAndHandler in (secondary as CopyOnWriteArrayList<g12>)) {
            runOnHandler(
                listenerAndHandler.a,
                q61(
                    this,
                    false,
                    listenerAndHandler.b,
                    8.toByte()
                )
            )
        }
    }

    fun notifyMediaEnded() {
        b76.m((primary as b12?) != null)
        for (listenerAndHandler in (secondary as CopyOnWriteArrayList<g12>)) {
            runOnHandler(
                listenerAndHandler.a,
                y46(
                    this,
                    false,
                    listenerAndHandler.b,
                    8.toByte()
                )
            )
        }
    }

    fun notifyMediaStopped() {
        b76.m((primary as b12?) != null)
        for (listenerAndHandler in (secondary as CopyOnWriteArrayList<g12>)) {
            runOnHandler(
                listenerAndHandler.a,
                hk7(
                    this,
                    false,
                    listenerAndHandler.b,
                    8.toByte()
                )
            )
        }
    }

    /**
     * A failed task and a successful one whose result flag is false both end in manager.d with the
     * request id. Only a true flag completes through manager.c, with a wv8 wrapping the id and a
     * tq4 built from the result.
     */
    override fun onComplete(task: Task<hs5>) {
        val manager = (primary as hi5)
        val tCompletionSource = (secondary as TaskCompletionSource<wv8>)
        val requestId = size

        if (!task.isSuccessful) {
            val exception = task.exception
            ug1.J(exception)
            l50.I(
                "GamesApiManager",
                "Resolution failed",
                exception
            )
            manager.d(
                tCompletionSource,
                requestId,
                null,
                false,
                true
            )
            return
        }

        val result = task.result
        if (result.a) {
            l50.v(
                "GamesApiManager",
                "Resolution successful"
            )
            val resolution = tq4(result.b)
            manager.c(
                tCompletionSource,
                wv8(requestId, resolution)
            )
        } else {
            l50.v(
                "GamesApiManager",
                "Resolution attempt was canceled"
            )
            manager.d(
                tCompletionSource,
                requestId,
                null,
                false,
                true
            )
        }
    }

    /**
     * Grows when (size + 1) * 2 exceeds the table length, to a length from ah1.c. With 4 entries
     * in 8 slots, adding one needs 10 slots. A null key throws, and a null value goes to j2.p
     * without being stored.
     */
    fun putEntry(key: Any?, value: Any?) {
        val firstIndex = ((size + 1) shl 1)
        var table: Array<Any?> = primary as Array<Any?>
        if (firstIndex > table.size) {
            table = table.copyOf(
                ah1.c(
                    table.size,
                    firstIndex
                )
            )
            primary = table
        }
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        } else if (value != null) {
            val keyIndex = size shl 1
            table[keyIndex] = key
            table[keyIndex + 1] = value
            size ++
        } else {
            val keyString = key.toString()
            j2.p(xf0.i(keyString.length + 26, "null value in entry: ", keyString, "=null"))
        }
    }
    /**
     * Grows once for all mm2.f incoming entries before the loop, so the putEntry calls that follow
     * need no further copying.
     */
    fun putAllFromMap(map: pm2) {
        val entrySet = map.entries
        val firstIndex = (((entrySet as mm2).f + size) shl 1)
        if(firstIndex > (primary as Array<Any?>).size){
            primary = (primary as Array<Any?>).copyOf(ah1.c((primary as Array<Any?>).size, firstIndex))
        }
        val entries = (entrySet as mm2).r_3() as dh1
        while (entries.hasNext()){
            val next = entries.next() as Map.Entry<*, *>
            putEntry(next.key, next.value)
        }
    }
    /**
     * Same layout as putEntry, but growth uses xf7.d and the pair is passed to el.z before it is
     * stored.
     */
    fun putUnchecked(key: Any?, value: Any?) {
        val firstIndex = size + 1
        val table = primary as Array<Any?>
        if ((firstIndex shl 1) > table.size) {
            primary = table.copyOf(
                xf7.d(
                    table.size,
                    firstIndex shl 1
                )
            )
        }
        el.z(key, value)
        val grownTable = (primary as Array<Any?>)
        val keyIndex = size shl 1
        grownTable[keyIndex] = key
        grownTable[keyIndex + 1] = value
        size += 1
    }
    fun putAllEntries(
        map: Set<Map.Entry<Any?, Any?>>?
    ) {
        // Grows once for the whole incoming set before the loop, so each putUnchecked call needs
        // no further copying.
        if (map != null) {
            val firstIndex = size + map.size
            if ((firstIndex shl 1) > (primary as Array<Any?>).size) {
                primary = (primary as Array<Any?>).copyOf(
                    xf7.d(
                        (primary as Array<Any?>).size,
                        firstIndex shl 1
                    )
                )
            }
        }
        for (entry in map!!) {
            putUnchecked(entry.key, entry.value)
        }
    }

    /**
     * Runs under the lock in `primary`. The list never exceeds 10 events: when it is full, the
     * oldest one is dropped first. Each event gets the next sequence number in l.
     */
    fun addToQueue(gaEvent: xb5) {
        synchronized(primary!!) {
            val list = (secondary as LinkedList<xb5>)
            if (list.size >= 10) {
                val str =
                    "Queue is full, current size = ${list.size}"
                zzo.zzd(str)
                list.removeAt(0)
            }
            gaEvent.l = size ++
            synchronized(gaEvent.g) {
                // Unless d is set, the score is l * b + k * a, so l = 3, b = 2, k = 4, a = 5 give
                // 26; n only ever rises to the highest score seen.
                val k = gaEvent.k
                val l = gaEvent.l
                var score = gaEvent.b
                if (!gaEvent.d) {
                    score = l * score + k * gaEvent.a
                }
                if (score > gaEvent.n) {
                    gaEvent.n = score
                }
            }
            list.add(gaEvent)
        }
    }

    /**
     * Removes at most one queued event other than gaEvent. When zzc() is false, it removes the
     * first event with the same o. When zzc() is true and zze() is false, it removes the first
     * with the same q. When both are true, nothing is removed.
     */
    fun removeDuplicate(gaEvent: xb5) = synchronized(primary!!) {
        val iterator =
            (secondary as LinkedList<xb5>).iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!zzt.zzh().g().zzc()) {
                if ((gaEvent == next) || (next.o != gaEvent.o)) {
                    continue
                } else {
                    iterator.remove()
                    break
                }
            } else if (!zzt.zzh().g().zze()) {
                if (!(gaEvent == next) && next.q == gaEvent.q) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Ignores null and buffers over 4096 bytes. Others go into `primary` in arrival order and into
     * `secondary` ordered by BUFFER_COMPARATOR.
     */
    fun recycleBuffer(buffer: ByteArray?) {
        synchronized(this) {
            if (buffer == null) {
                return
            }
            if (buffer.size <= 4096) {
                (primary as ArrayList<ByteArray>).add(buffer)
                val collections = (secondary as ArrayList<ByteArray?>)
                val length =
                    Collections.binarySearch(collections, buffer, BUFFER_COMPARATOR)
                // binarySearch returns -(insertion point) - 1 on a miss, so -3 becomes index 2,
                // which keeps `secondary` ordered.
                collections.add(if (length < 0) -length - 1 else length, buffer)
                size += buffer.size
                synchronized(this) {
                    // Evicts the oldest buffers until the total is at most 4096: a pool of 4000
                    // bytes plus 1000 loses old buffers until it fits again.
                    while (size > 4096) {
                        val trim: ByteArray = (primary as ArrayList<ByteArray>).removeAt(0)
                        val remove = (secondary as ArrayList<ByteArray>)
                        remove.remove(trim)
                        size -= trim.size
                    }
                }
            }
        }
    }
    @Synchronized
    fun takeBuffer(size: Int): ByteArray {
        for (i in 0 until (this.secondary as ArrayList<ByteArray>).size) {
            val buffer = (this.secondary as ArrayList<ByteArray>)[i]
            if (buffer.size >= size) {
                this.size -= buffer.size
                (secondary as ArrayList<ByteArray>).removeAt(i)
                (this.primary as ArrayList<ByteArray>).remove(buffer)
                return buffer
            }
        }
        return ByteArray(size)
    }

    override fun zzb() {
        (secondary as nr6).z(0, dy6.b)
    }

    /**
     * The copy shares the b84 source but has its own key block and cache index, so the two views
     * never overwrite each other's cached block.
     */
    override fun zzc(): c55 {
        return MultiTypeHolder(secondary as b84)
    }

    override fun toString(): String {
        // Types 4, 5 and 6 render a status line such as "HTTP/1.1 404 Not Found", printing
        // HTTP/1.1 for any protocol other than HTTP_1_0; type 2 renders the JSON path.
        return when(this.type.toInt()){
            5-> {
                val sb: StringBuilder = java.lang.StringBuilder()
                sb.append(if (primary as si2 === si2.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                sb.append(' ').append(size).append(' ')
                    .append(secondary as String)
                sb.toString()
            }
            2 -> toJsonPath()
            4 -> {
                val sb: StringBuilder = java.lang.StringBuilder()
                sb.append(if (primary as ri2 === ri2.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                sb.append(' ').append(size).append(' ')
                    .append(secondary as String)
                sb.toString()
            }
            6 -> {
                val sb2 = java.lang.StringBuilder()
                sb2.append(if (this.primary as pf4 === pf4.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                sb2.append(' ').append(this.size).append(' ')
                    .append(secondary as String)
                sb2.toString()
            }
            else -> {
                super.toString()
            }
        }
    }
    fun parseChecked(): hh7 {
        return parseOptional(true)
    }
    /**
     * Same double check as toString(Boolean), using a dg7 in `secondary` and building through
     * hh7.j.
     */
    fun parseOptional(handleMetaDataExceptions: Boolean): hh7 {
        if (handleMetaDataExceptions) {
            val duplicateKey = secondary as dg7?
            if (duplicateKey != null) {
                throw duplicateKey.a()
            }
        }
        val hh = hh7.j(size, primary as Array<Any?>, this)
        if (handleMetaDataExceptions) {
            val duplicateKey = secondary as dg7?
            if (duplicateKey != null) {
                throw duplicateKey.a()
            }
        }
        return hh
    }
    companion object {
        @JvmField
        val BUFFER_COMPARATOR = vv(25.toByte())

        @JvmStatic
        fun parseStatusLine(line: String): MultiTypeHolder {
            val startsWith: Boolean = line.startsWith("HTTP/1.")
            val protocol: pf4
            val codeStart: Int
            if (startsWith) {
                if (line.length < 9 || line[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $line")
                }
                // The character after "HTTP/1." is the minor version; only 0 or 1 are accepted.
                val httpMinorVersion: Int = line[7] - '0'
                protocol = if (httpMinorVersion == 0) {
                    pf4.HTTP_1_0
                } else if (httpMinorVersion == 1) {
                    pf4.HTTP_1_1
                } else {
                    throw ProtocolException("Unexpected status line: $line")
                }
                codeStart = 9
            } else {
                if (!line.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $line")
                }
                protocol = pf4.HTTP_1_0
                codeStart = 4
            }
            if (line.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $line")
            }
            val code: Int
            try {
                code = line.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $line")
            }
            val message: String = if (line.length > codeStart + 3) {
                // Text after the three-digit code must follow a single space, so "HTTP/1.1 200OK"
                // is rejected.
                if (line[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $line")
                }
                line.substring(codeStart + 4)
            } else {
                ""
            }
            return MultiTypeHolder(protocol, code, message, 6.toByte())
        }

        @JvmStatic
        fun runOnHandler(handler: Handler, runnable: Runnable) {
            if (handler.looper == Looper.myLooper()) {
                runnable.run()
            } else {
                handler.post(runnable)
            }
        }
    }


}
