package unnamed;

/**
 * Constants shared by the editor.
 */
public final class AppConstants {
    /** The folder on external storage that the editor saves into. */
    public static final String FOLDER_NAME = "MultiplePhotoBlender";
}
