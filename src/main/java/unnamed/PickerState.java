package unnamed;

import android.net.Uri;

/**
 * What the main screen hands to the crop screen: the picked image, whether the crop result goes on
 * to the blender, and where the image came from ("camera" or "gallery").
 */
public final class PickerState {
    public static Uri pickedUri;
    public static boolean toBlender;
    public static String cameraSource;
}
