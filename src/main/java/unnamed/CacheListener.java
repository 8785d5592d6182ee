package unnamed;

/**
 * Told of RecordCache reads, puts and saves.
 */
interface CacheListener {

    void onRead(int id, byte[] data);

    /**
     * offset and length mark the slice of data concerned, not the whole array.
     */
    void onPut(int id, byte[] data, int offset, int length);

    void onPutFailed(int id, byte[] data, int offset, int length);

    void onSaveFailed();

    void onSaved();
}
