/*
 * Describes the result of converting a file for presentation mode: the file name, file id, size
 * and number of converted images. The no-argument constructor is private, so instances come only
 * from the four-argument constructor, though the public setters can change them afterwards.
 */
package calvofen.com.sdk.models;

/**
 * This class relate result for the file conversion for presentation mode
 */
public class FilePresentationConverted {
    private String name;
    private String fileId;
    private long size;
    private int nbImageConverted;

    private FilePresentationConverted() {
    }

    public FilePresentationConverted(String name, String fileId, long size, int nbImageConverted) {
        this();
        setName(name);
        setFileId(fileId);
        setSize(size);
        setNbImageConverted(nbImageConverted);
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public int getNbImageConverted() {
        return nbImageConverted;
    }

    public long getSize() {
        return size;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNbImageConverted(int nbImageConverted) {
        this.nbImageConverted = nbImageConverted;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints the simple class name, the name and the file id, for example
        // "FilePresentationConverted := deck.pdf 42"; size and image count are left out.
        return this.getClass().getSimpleName() + " := " + name + " " + fileId;
    }
}
