/*
 * Static helpers for packed Android ARGB int colors. They composite one color over another by
 * alpha, blend two colors channel by channel, replace the alpha byte, and convert CIE XYZ values
 * to sRGB. compositeColors works out the combined alpha first and then passes it to
 * compositeComponent for each of the red, green and blue channels.
 */
package talnolor;

import android.graphics.Color;

public final class ColorUtils2 {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    /**
     * Weights each channel value by its alpha, then divides by the combined alpha a times 255.
     * When a is zero it returns 0 to avoid dividing by zero. Example: fg 255 at alpha 128 over bg
     * 0 at alpha 255, with a = 255, gives (255*255*128) / (255*255) = 128.
     */
    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return ((fgC * 255 * fgA) + ((bgC * bgA) * (255 - fgA))) / (a * 255);
    }

    public static int setAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits (mask 0xFFFFFF) and places the new alpha in the top byte.
        return (color & 16777215) | (alpha << 24);
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // Combined alpha follows the over rule: 255 minus the product of both transparencies.
        // Example: fgAlpha 128 and bgAlpha 128 give 255 - (127*127)/255 = 255 - 63 = 192.
        int a = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        return Color.argb(a, compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a), compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a), compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a));
    }

    /**
     * Interpolates each channel linearly: ratio 0 gives from and ratio 1 gives to. The int cast
     * truncates, and ratio is not clamped.
     */
    public static int blendArgb(float ratio, int from, int to) {
        float inverse = 1.0f - ratio;
        return Color.argb((int) ((((float) Color.alpha(to)) * ratio) + (((float) Color.alpha(from)) * inverse)), (int) ((((float) Color.red(to)) * ratio) + (((float) Color.red(from)) * inverse)), (int) ((((float) Color.green(to)) * ratio) + (((float) Color.green(from)) * inverse)), (int) ((ratio * ((float) Color.blue(to))) + (inverse * ((float) Color.blue(from)))));
    }

    public static int xyzToColor(double x, double y, double z) {
        // Applies the XYZ-to-linear-sRGB matrix. Inputs are on a 0 to 100 scale, which is why each
        // result is divided by 100.
        double r = (-0.4986 * z + (-1.5372 * y + 3.2406 * x)) / 100.0;
        double g = (0.0415 * z + (1.8758 * y + -0.9689 * x)) / 100.0;
        double b = (1.057 * z + (-0.204 * y + 0.0557 * x)) / 100.0;
        // gamma-encode the linear components
        double rs = r > 0.0031308 ? Math.pow(r, 0.4166666666666667) * 1.055 - 0.055 : r * 12.92;
        double gs = g > 0.0031308 ? Math.pow(g, 0.4166666666666667) * 1.055 - 0.055 : g * 12.92;
        double bs = b > 0.0031308 ? Math.pow(b, 0.4166666666666667) * 1.055 - 0.055 : b * 12.92;
        // Scales to 0..255 and clamps each channel, because out-of-gamut XYZ input gives
        // components below 0 or above 1.
        int red = (int) Math.round(rs * 255.0);
        int clampedRed = red < 0 ? 0 : Math.min(red, 255);
        int green = (int) Math.round(gs * 255.0);
        int clampedGreen = green < 0 ? 0 : Math.min(green, 255);
        int blue = (int) Math.round(bs * 255.0);
        return Color.rgb(clampedRed, clampedGreen, blue >= 0 ? Math.min(blue, 255) : 0);
    }
}
