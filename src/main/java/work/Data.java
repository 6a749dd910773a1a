package work;

/**
 * Holds WorkManager's Data (final in the library), the key-value payload a worker reports as
 * progress; WorkProgress stores it and the progress DAO writes its bytes.
 */
public class Data {

    public final androidx.work.Data data;

    public Data(androidx.work.Data data) {
        this.data = data;
    }

    public final byte[] toByteArray() {
        // WorkManager's internal byte form, which the progress DAO stores as-is.
        return androidx.work.Data.toByteArrayInternal(data);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
