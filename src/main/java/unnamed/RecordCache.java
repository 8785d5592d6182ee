package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Cache implementation as a wrapper of RMS. Entries are stored directly in byte
 * arrays. Records 1 and 2 alternately hold the index, record 3 tells which of
 * them is current.
 */
public class RecordCache {

	/**
	 * Cached entries, sorted by id.
	 */
    private ObjectList entries;

    /**
     * Record ids above 3 that no entry uses and that put may reuse.
     */
    private ObjectList freeBlocks;

    /**
     * Blocks released since the last save. The stored index may still refer to them, so put must
     * not reuse them; save moves them into freeBlocks.
     */
    private ObjectList pendingBlocks;
	
	/**
	 * Size, in bytes, of current cached data.
	 */
    private int usedBytes;
	/**
	 * Maximum allowed size, in bytes, of cached data.
	 */
    private int capacity;
    
    /**
	 * Limit to determine when an entry is invalidated.
	 * <ul>
	 * <li>Policy 1: maximum number of entries;</li>
	 * <li>Policy 2: maximum age of an entry since its last use;</li>
	 * </ul>
	 */
	private int limit;
    /**
	 * Replacement policy.
	 * <ul>
	 * <li>1: least recently used;</li>
	 * <li>2: time expires;</li>
	 * </ul>
	 */
	private int policy;
    /**
	 * Size of each block, in bytes, for each RecordStore (not counting the
	 * overhead required by the implementation of RMS records).
	 */
    private int chunkSize;
	/**
	 * Name of this instance, used to open RecordStores.
	 */
    private String storeName;
	/**
	 * Flag to save this cache. Set when entries are added or removed, or
	 * when their blocks change.
	 */
    private boolean dirty = false;
	
	/**
	 * Open RecordStore.
	 */
    private RecordStore store = null;
	
	/**
	 * Close the RecordStore after each load, read or save.
	 */
    private boolean closeAfterUse = true;

	/**
	 * First int of every index; load discards the whole store when the stored value is lower.
	 */
	private int version = 0;

	private CacheListener listener;
	/**
	 * Fixed byte size of each index record; version, counts, entries and free ids must all fit, or
	 * save returns -1.
	 */
	private int storeSize;
	/**
	 * Which of records 1 and 2 holds the current index; save always writes the other one.
	 */
	private int recordSlot;
	
	/**
	 * Guards reads, puts, saves and invalidations; load runs unlocked, only from the constructor.
	 */
	private Object lock;

	/**
	 * Constructor of cache wrapping. Used by open().
     * 
     * @param policy Replacement policy used.
     * @param limit  Limit to determine when an entry is invalidated.
     * @param capacity Capacity reserved for cache.
	 */
    private RecordCache(String storeName, int chunkSize, int storeSize, int policy, int limit, int capacity, int version, boolean closeAfterUse) {
        this.storeSize = storeSize;
		this.storeName = storeName;
		this.chunkSize = chunkSize;
		this.policy = policy;
		this.limit = limit;
        // Two index records and ten chunks are held back. Example: capacity 100000, storeSize
        // 2000, chunkSize 1000 leaves 100000 - 4000 - 10000 = 86000 bytes for entries.
        this.capacity = capacity - (storeSize * 2) - (chunkSize * 10);
        this.closeAfterUse = closeAfterUse;
        this.version = version;
        entries = new ObjectList();
        freeBlocks = new ObjectList();
		pendingBlocks = new ObjectList();
        lock = new Object();
        // Load first so eviction sees the stored entries; evictIfNeeded saves only if something
        // was evicted.
        load();
		evictIfNeeded();
	}
	
	/**
	 * Expects an empty store, so the three records get ids 1, 2 and 3. The returned zero-filled
	 * index reads as version 0, no entries and no free blocks.
	 */
	private byte[] initRecords(RecordStore store) {	
		byte[] nullData = new byte[storeSize];
		RecordUtil.addRecord(store, nullData);
		RecordUtil.addRecord(store, nullData);
		
		RecordUtil.addRecord(store, new byte[]{1});
		recordSlot = 1; 		
		return nullData;
	}
	
	/**
	 * Load all the records and extract all entries from the cache manager
	 * store.
	 */
    private void load() {
		if (store == null) 
			store = RecordUtil.open(storeName, false);
        byte[] data = null;
        try {
            // With fewer than the three index records the store is deleted and rebuilt empty.
            if (store != null && RecordUtil.getNumRecords(store) >= 3){
				recordSlot = 0;
				data = RecordUtil.getRecord(store,3);
				if (data!=null){
					recordSlot = data[0];
				}
				if (recordSlot<1 || recordSlot>2) {
					// Current record slot is faulty, use the first one.
					recordSlot = 1;
				}
				data = RecordUtil.getRecord(store, recordSlot);
                // A higher stored version is accepted; after deletion the recursive load rebuilds
                // the store empty.
                if (ByteUtil.readInt(data, 0) < this.version) {
					// Stored version is older: remove the store and load again.
					this.closeStore();
					RecordUtil.delete(storeName);
					load();
					return;
				}
			}
            else{ //noRecord stored
                this.closeStore();
                RecordUtil.delete(storeName);
                this.store = RecordUtil.open(storeName, true);

                data = this.initRecords(this.store);
            }
            int recordCount = RecordUtil.getNumRecords(store);
            // records 1 to 3 hold the index
            int usedRecords = 3;
            if (closeAfterUse)
                this.closeStore();
            // First block stores all the cache manager information
            int offset = 0;
            offset += 4; // int version
            int entryCount = ByteUtil.readInt(data, offset);
            offset += 4;
            for (int i = 0; i < entryCount; i++) {
                CacheEntry entry = new CacheEntry();
                offset += entry.readFrom(data, offset);
                this.entries.add(entry);
                usedRecords += entry.blocks.length;
                this.usedBytes += entry.size;
            }
            entryCount = ByteUtil.readInt(data, offset);
            offset += 4;
			for (int i = 0; i < entryCount; i++) {
				this.freeBlocks.add(new Integer(ByteUtil.readInt(data, offset)));
				offset += 4;
			}
            // Records that are neither used nor free are reclaimed here, such as blocks appended
            // by a save whose index was never written.
            if (recordCount > usedRecords + this.freeBlocks.size()) {
                // some records are neither used nor listed as free
                this.fillFreeBlocks(recordCount);
            }
        } catch (Throwable ex) {
            this.closeStore();
            ex.printStackTrace();
        }
    }
    
    /**
	 * Adds every record id above 3 that is used by no entry and not yet
	 * listed as free to the free blocks.
	 */
    private void fillFreeBlocks(int count) {
        // Indexed by record id, so no id may exceed the record count; count + 1 lets id == count
        // fit.
        boolean[] b = new boolean[count + 1];
        for (int i = this.entries.size() - 1; i > -1; i--) {
            CacheEntry entry = (CacheEntry) this.entries.get(i);
            for (int j = entry.blocks.length - 1; j > -1; j--)
                b[entry.blocks[j]] = true;
        }
        for (int i = this.freeBlocks.size() - 1; i > -1; i--) {
            b[((Integer) this.freeBlocks.get(i)).intValue()] = true;
        }
		// Stops above 3: records 1 to 3 hold the index and are never free.
		for (int i = b.length - 1; i > 3; i--) {
			if (!b[i])
                this.freeBlocks.add(new Integer(i));
		}
    }
    
    /**
	 * Removes a particular entry from the list and subtracts its size from the
	 * used bytes. Its blocks are not released.
	 * 
	 * @param index -
	 *            Index of entry to be removed.
	 */
    private CacheEntry detachEntry(int index) {
        // Callers must pass the entry's blocks to markPending, or they stay unusable until a later
        // load reclaims them.
        Object o = this.entries.removeAt(index);
        if (o != null) {
            CacheEntry entry = (CacheEntry) o;
            this.usedBytes -= entry.size;
            return entry;
        }
        return null;
    }

    private CacheEntry detachById(CacheEntry entry) {
        int i = this.binarySearch(entry.id);
        if (i >= 0)
            return this.detachEntry(i);
        return null;
    }
       
    /**
	 * Reads a particular entry from one or more records.
	 * This will update the last used time.
	 * 
	 * @param id - Id of searched entry.
	 * @return Data stored in this entry.
	 */
    private byte[] readEntry(int id) {
        synchronized (lock) {
            if (this.store == null) {
                store = RecordUtil.open(this.storeName, false);
            }
            try {
                CacheEntry entry = this.findEntry(id);
                if (entry == null) {
                    this.closeStore();
                    return null;
                }
                else {
                    if (entry.blocks == null) {
                        this.closeStore();
                        return null;
                    }
                }
                if (this.store == null) {
                    return null;
                }
                byte[] data = null;
                // Non-null data means the entry was put but not yet saved; that array is returned
                // as is.
                if (entry.data == null) {
                    data = new byte[entry.size];
                    int totalRead = 0;
                    int[] block = entry.blocks;
                    for (int j2 = 0; j2 < block.length; j2++) {
                        byte[] eBlock;
						eBlock = RecordUtil.getRecord(this.store, block[j2]);
                        // A missing block makes the entry unreadable, so it is dropped and its
                        // blocks released.
                        if (eBlock == null) { // Remove this entry, since the block is faulty
                            this.detachById(entry);
                            markPending(entry.blocks, 0, entry.blocks.length);
                            this.closeStore();
                            return null;
                        }
                        int l = eBlock.length;
                        // Every block holds a full chunk; only size bytes are kept. Example: size
                        // 2500, chunkSize 1000 copies 1000, 1000, then 500.
                        if (l > data.length - totalRead)
                            l = data.length - totalRead;
                        System.arraycopy(eBlock, 0, data, totalRead, l);
                        totalRead += l;
                    }
                }
				else
	                data = entry.data;
                // lastUsed only moves forward, even if the clock goes back.
                if (entry.lastUsed < System.currentTimeMillis())
                    entry.lastUsed = System.currentTimeMillis();
                if (closeAfterUse) this.closeStore();
                if (listener != null) {
                    listener.onRead(id, data);
                }
                return data;
            } catch(Throwable ex) {
                this.closeStore();
                ex.printStackTrace();
            }
        };
        return null;
    }
    
    /**
	 * Evict least recently used entries until fewer than limit remain.
	 * 
	 * @return True if any entry was evicted.
	 */
    private boolean evictLeastRecent() {
        boolean any = false;
        // Set even when nothing is evicted, so the next save rewrites the index.
        this.dirty = true;
        int i;
        // Runs until fewer than limit entries remain, leaving room for the entry put adds; the
        // size check stops it on an empty list.
        while (this.entries.size() >= this.limit && this.entries.size() >= 1) {
            CacheEntry lastEntry = (CacheEntry) this.entries.get(0);
            int lastIndex = 0;
            for (i = 1; i < this.entries.size(); i++) {
                CacheEntry newEntry = (CacheEntry) this.entries.get(i);
                if (newEntry.lastUsed < lastEntry.lastUsed) {
                    lastEntry = newEntry;
                    lastIndex = i;
                }
            }
            if (lastEntry != null && lastEntry.blocks != null) {
                this.markPending(lastEntry.blocks, 0, lastEntry.blocks.length);
                this.detachEntry(lastIndex);
                any = true;
            }
        }
        return any;
    }
    
    /**
	 * Evict entries whose age since last use reached the limit.
	 * 
	 * @return True if any entry was evicted.
	 */
    private boolean evictExpired() {
        boolean any = false;
        this.dirty = true;
        int i;
        long now = System.currentTimeMillis();		
        for (i = 0; i < this.entries.size(); i++) {
            CacheEntry entry = (CacheEntry) this.entries.get(i);
            if (entry.blocks != null) {
                // limit counts whole hours (3600000 ms). Example: limit 24 and an entry unused for
                // 90000000 ms gives 25, so it is evicted.
                if ((now - entry.lastUsed) / 3600000 >= this.limit) {
                    this.markPending(entry.blocks, 0, entry.blocks.length);
                    detachEntry(i);
                    any = true;
                    // Removal shifts later entries down, so the same index is checked again.
                    i--;
                }
            }
        }
        return any;
    }
    
    /**
	 * Adds the specified entry. Previous entry with same identifier will be
	 * replaced with this new one.
	 * 
	 * @param id - Entry's id.
	 * @param data - Entry's data.
	 */
    private boolean put(int id, byte[] data, int offset, int length) {
        synchronized (lock) {
            try {
                if (data == null) return true;
                // Eviction runs before lookup, so the entry being replaced may already be gone and
                // is then inserted anew.
                if (this.policy == 1)
                    this.evictLeastRecent();
                CacheEntry entry = findEntry(id);
                if (entry != null) {
                    // Remove old data blocks, it will create new ones
					if (entry.blocks != null) 
						this.markPending(entry.blocks, 0, entry.blocks.length);
                    this.usedBytes -= entry.size;
                    entry.size = 0;
                } else {
                    entry = new CacheEntry();
                    entry.id = id;
                    int index = this.binarySearch(id);
                    // binarySearch returns -(insertion point + 1). Example: -3 gives abs(-2), so
                    // insert at 2.
                    this.entries.insertAt(entry, Math.abs(index + 1));
                }
                // Checked after the old size is subtracted, so a replacement can reuse its own
                // space. On failure the previous value for this id is lost too.
                if (length > this.capacity - this.usedBytes) {
                    this.detachById(entry);
                    return false;
                }
                entry.id = id;
                entry.lastUsed = System.currentTimeMillis();
                entry.size = length;
                this.usedBytes += length;
                // Ceiling division. Example: 2500 bytes with chunkSize 1000 needs 3 blocks; 0
                // bytes needs none.
                int blockCount = length / this.chunkSize;
                if (length % this.chunkSize != 0)
                    blockCount++;
				int[] t = new int[blockCount];
                int i = 0;
                while (i < t.length) {
                    int blockSize = freeBlocks.size() - 1;
                    if (blockSize > -1) {
                        t[i] = ((Integer) freeBlocks.get(blockSize)).intValue();
                        freeBlocks.removeAt(blockSize);
                    } else {
                        t[i] = -1; // new record, added on save
                    }
                    i++;
                }
				entry.blocks = t;
                // The data is copied and held in memory until save writes it to the blocks.
                entry.data = new byte[length];
                System.arraycopy(data, offset, entry.data, 0, length);
                this.dirty = true;
                if (listener != null) listener.onPut(id, data, offset, length);
                return true;
            } catch (Throwable ex) {
			    this.invalidate(id);
                if (listener != null) listener.onPutFailed(id, data, offset, length);
                ex.printStackTrace();
            }
        };
        return false;
    }
    
    /**
	 * Save this cache onto disk.
	 * 
	 * @return 0 No problems happen. -3: Insufficient space to save. -1: Other error.
	 */
    private int save() {
        if (!this.dirty) return 0;
        synchronized (lock) {
            if (this.store == null) {
                this.store = RecordUtil.open(this.storeName, false);
            }
            try {
                if (this.store == null) {
                    this.store = RecordUtil.open(this.storeName, true);
                    
                    if (this.store == null) return -3;

                    this.initRecords(this.store);
                }
                int entryLen = this.entries.size();
                for (int i = 0; i < entryLen; i++) {
                    CacheEntry entry = (CacheEntry) this.entries.get(i);
                    int size;
                    if (entry.data != null) {
						// Data blocks are written before the index, so a saved index never points
						// at unwritten records; writeBlocks also fills in ids for new blocks.
						size = this.writeBlocks(this.store, entry.data, entry.blocks);
                        if (size < 0) {
                            this.closeStore();
                            if (listener != null) listener.onSaveFailed();
                            return size;
                        }
                        entry.data = null;
                    }
                }
                byte[] indexBytes = new byte[this.storeSize];
                int dataPointer = 0;
                System.arraycopy(ByteUtil.toBytes(this.version), 0, indexBytes, dataPointer, 4);
                dataPointer += 4;
                System.arraycopy(ByteUtil.toBytes(this.entries.size()), 0, indexBytes, dataPointer, 4);
                dataPointer += 4;
                entryLen = this.entries.size();
                for (int i = 0; i < entryLen; i++) {
                    byte[] entryBytes = ((CacheEntry) this.entries.get(i)).toBytes();
                    System.arraycopy(entryBytes, 0, indexBytes, dataPointer, entryBytes.length);
                    dataPointer += entryBytes.length;
                }
                // Only now may released blocks be reused: the index written below no longer refers
                // to them.
                entryLen = this.pendingBlocks.size();
                for (int i = entryLen - 1; i > -1; i--) {
					this.freeBlocks.add(this.pendingBlocks.get(i));
				}
				this.pendingBlocks.clear();
                System.arraycopy(ByteUtil.toBytes(this.freeBlocks.size()), 0, indexBytes, dataPointer, 4);
                dataPointer += 4;
                entryLen = this.freeBlocks.size();
                for (int i = entryLen - 1; i > -1; i--) {
                    System.arraycopy(ByteUtil.toBytes(((Integer) this.freeBlocks.get(i)).intValue()), 0, indexBytes, dataPointer, 4);
                    dataPointer += 4;
                }

                // swap 1 to 2, or 2 to 1
				int recordPointer = 1;
				if (recordSlot==1) {
					recordPointer = 2;
				}
                // The new index goes to the inactive slot and record 3 is switched afterwards, so
                // a failure in between leaves record 3 on the old complete index.
                if (RecordUtil.setRecord(this.store, recordPointer, indexBytes) < 0) throw new Exception("index not written");
				RecordUtil.setRecord(this.store, 3, new byte[]{(byte)recordPointer});
				recordSlot = recordPointer;
                this.dirty = false;
                if (closeAfterUse) this.closeStore();
                if (listener != null) listener.onSaved();
                return 0;
            } catch (Throwable ex) {
                this.closeStore();
                ex.printStackTrace();
                if (listener != null) listener.onSaveFailed();
            }
        };
        return -1;
    }

    /**
	 * Invalidate a particular entry.
	 * 
	 * @param id - Entity's id.
	 */
    private void invalidate(int id) {
        synchronized (lock) {
            try {
                int index = this.binarySearch(id);
                if (index >= 0) {
                   // Blocks are only marked pending; save must run for the removal to persist.
                   CacheEntry cache = this.detachEntry(index);
                    if (cache.blocks != null)
                        this.markPending(cache.blocks, 0, cache.blocks.length);				
                    this.dirty = true;
                }
            } catch(Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
	 * Browse the array of entries to find a specified id. Uses binary search.
	 * 
	 * @param id -
	 *            Id to be searched.
	 * @return Entry associated with this id, null if it is not found.
	 */
    private CacheEntry findEntry(int id) {
        int i = this.binarySearch(id);
        if (i >= 0) {
            Object o;
            o = this.entries.get(i);
            if (o != null)
                return (CacheEntry) o;
        }
        return null;
    }
    
	private void markPending(int[] blocks, int blockIndex, int length) {
		if (blocks == null) return;
		int j = blockIndex + length;
		for (int i = blockIndex; i < j; i++) {
			// Ids 3 and below are index records or -1 placeholders for unwritten blocks and must
			// never be freed.
			if (blocks[i] > 3) this.pendingBlocks.add(new Integer(blocks[i]));
		}
	}
	
    /**
	 * Write data to a RecordStore, one chunk per block.
	 * 
	 * @param recordStore -
	 *            Store to write to.
	 * @param data -
	 *            Data to be written.
	 * @param toBlocks -
	 *            Record ids of the blocks; new ones are filled in.
	 * @return 0 on success, otherwise the negative error code.
	 */
    private int writeBlocks(RecordStore recordStore, byte[] data, int[] toBlocks) {        
        // One buffer is reused for every chunk, so the last block carries leftover bytes past the
        // data; reads trim them by size.
        byte[] toWrite = new byte[chunkSize];
        int offset = 0;
        for (int i = 0; i < toBlocks.length; i++) {
            int size = data.length - offset;            
			if (size > toWrite.length) {
                size = toWrite.length;
            }
            System.arraycopy(data, offset, toWrite, 0, size);
            offset+=size;
			// record already exists
            int id;
			// Only ids above 3 are overwritten; a placeholder gets a new record and its id is
			// stored back into the entry's blocks.
			if (toBlocks[i] > 3) {
				id = RecordUtil.setRecord(recordStore, toBlocks[i], toWrite);
			}
			else {
				// Adding new block
		        id = toBlocks[i] = RecordUtil.addRecord(recordStore, toWrite);
            }
            // Blocks written before the error stay written; the negative id is the error code.
            if (id < 0) {
				return id;
			}
        }

        return 0;
	}	
    
	/**
	 * Check if the cache manager contains an entry.
	 * 
	 * @param id - Id for which check the existence.
	 * @return True if id is in the cache manager, false otherwise.
	 */
    private boolean containsId(int id) {
        int index = this.binarySearch(id);
        if (index >= 0)
            return true;
        return false;
    }
        
    /**
	 * Finds an occurrence for this Id using binary search
	 * 
	 * @param id
	 *            Entry Id to be searched within the available entries
	 * @return Returns the index of Id, or -(insertion point + 1) if not found.
	 */
    private int binarySearch(int id) { 
        // entries must stay sorted by id ascending; put inserts at the returned point to keep it
        // so.
        int low = 0;
        int high = this.entries.size() - 1;
        while (low <= high) {
            // Unsigned shift keeps the midpoint correct even if low + high overflows.
            int mid = (low + high) >>> 1;
            CacheEntry midValue = (CacheEntry) this.entries.get(mid);

            if (midValue.id < id)
                low = mid + 1;
            else if (midValue.id > id)
                high = mid - 1;
            else
                return mid;
        }
        return -(low + 1); 
    }
   
    private void closeStore() {
        if (this.store != null) {
            RecordUtil.close(this.store);
            store = null;
        }
    }
   
    private void evictIfNeeded() {
        synchronized (lock) {
            if (this.policy == 1) {
                if (this.evictLeastRecent())
                    this.save();
            } else if (this.policy == 2) {
                if (this.evictExpired())
                    this.save();
            }
        }
    }
   // - Open function
    public static RecordCache open(String storeName, int chunkSize, int storeSize) {
        return RecordCache.open(storeName, chunkSize, storeSize, 0, 0);
    }
    public static RecordCache open(String storeName, int chunkSize, int storeSize, int policy, int limit) {
        return RecordCache.open(storeName, chunkSize, storeSize, policy, limit, Integer.MAX_VALUE, true);
    }
    public static RecordCache open(String storeName, int chunkSize, int storeSize, int policy, int limit, int capacity, boolean closeAfterUse) {
        // Version 0, so only a stored version below 0 discards the store.
        return RecordCache.open(storeName, chunkSize, storeSize, policy, limit, capacity, 0, closeAfterUse);
    }
    public static RecordCache open(String storeName, int chunkSize, int storeSize, int policy, int limit, int capacity, int version, boolean closeAfterUse) {
        return new RecordCache(storeName, chunkSize, storeSize, policy, limit, capacity, version, closeAfterUse);
    }
    
    public static boolean containsId(RecordCache c, int id) {
        return c.containsId(id);
    }
    
    /**
     * data must not be null: its length is read before put's own null check.
     */
    public static boolean put(RecordCache c, int id, byte[] data) {
		return c.put(id, data, 0, data.length);
    }
    
    public static boolean put(RecordCache c, int id, byte[] data, int offset, int length) {
		return c.put(id, data, offset, length);
    }
    
    public static byte[] read (RecordCache c, int id) {
		return c.readEntry(id);
    }

    public static void invalidate(RecordCache c, int id) {
		c.invalidate(id);
    }
    
    public static int save(RecordCache c) {
        return c.save();
    }
}
