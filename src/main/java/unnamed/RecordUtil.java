/*
 * Wraps MIDP RecordStore calls so they throw no checked exceptions. Opening, closing, deleting and
 * reading swallow failures, and open, getNumRecords and getRecord return null or 0 instead. Writes
 * return the record id on success, or -3 for a full store and -1 for any other error, so callers
 * check the sign.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

/**
 * RecordStore calls without checked exceptions: errors give null, 0 or a
 * negative id (-3 when the store is full, -1 otherwise).
 */
public class RecordUtil {

    public static RecordStore open(String name, boolean create) {
        try {
            // Null on any failure, including a missing store when create is false.
            return RecordStore.openRecordStore(name, create);
        } catch (Exception e) {
            return null;
        }
    }

    public static void close(RecordStore store) {
        try {
            // Any failure, including a null store, is ignored.
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void delete(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    public static int getNumRecords(RecordStore store) {
        try {
            return store.getNumRecords();
        } catch (Exception e) {
            // Errors read as an empty store, so callers cannot tell them apart from zero records.
            return 0;
        }
    }

    public static byte[] getRecord(RecordStore store, int id) {
        try {
            return store.getRecord(id);
        } catch (Exception e) {
            return null;
        }
    }

    public static int addRecord(RecordStore store, byte[] data) {
        try {
            // Returns the new record id, which is at least 1. A null array throws
            // NullPointerException here and gives -1.
            return store.addRecord(data, 0, data.length);
        } catch (RecordStoreFullException e) {
            // The full-store catch must come before the general one, since Exception would
            // otherwise take it.
            return -3;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int setRecord(RecordStore store, int id, byte[] data) {
        try {
            store.setRecord(id, data, 0, data.length);
            // Returns the id on success, so the result can be checked like addRecord's.
            return id;
        } catch (RecordStoreFullException e) {
            return -3;
        } catch (Exception e) {
            return -1;
        }
    }
}
