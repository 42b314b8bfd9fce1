package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/** Random parts for the text dialog's gradients: the area's size, colours and a tile mode. */
public class RandomGradient {

    public Point size;
    public Random random = new Random();

    public RandomGradient(Context context, Point size) {
        this.size = size;
    }

    /** Two to four random opaque colours. */
    public int[] randomColors() {
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader.TileMode randomTileMode() {
        Shader.TileMode[] modes = Shader.TileMode.values();
        return modes[random.nextInt(modes.length)];
    }
}
