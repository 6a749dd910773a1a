package ts;

/**
 * media3's TS SectionReader: the payload reader registered for a PSI PID, which hands each
 * complete section to its section reader.
 */
public final class SectionReader {

    /**
     * Every complete section on this PID goes to this reader.
     */
    public final PsiSectionReader reader;

    public SectionReader(PsiSectionReader reader) {
        this.reader = reader;
    }
}
