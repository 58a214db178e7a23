/*
 * Read-only contract for a shared file: its identity, owning meeting and user, size, type and
 * URLs, the converted-image lists with their count, and conversion and validity flags.
 */
package calvofen.com.sdk.models.abs;

import java.util.List;

public interface File {
    List<String> getConvertedImageThumbnailUrls();

    List<String> getConvertedImageUrls();

    String getFileId();

    String getMeetingId();

    String getName();

    int getNbImageConverted();

    String getOwner();

    long getSize();

    String getThumbnailUrl();

    long getTimestamp();

    String getType();

    String getUrl();

    boolean isConverted();

    boolean isObjectValid();
}
