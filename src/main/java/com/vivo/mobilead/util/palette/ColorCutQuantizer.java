/*
 * Reduces image pixels to a short list of Palette.Swatch colours by median cut. The constructor
 * maps each pixel to a 15-bit index with 5 bits per channel, overwriting the caller's array. It
 * counts the indices in a histogram, zeroes those the filters reject, and gathers the remaining
 * distinct indices in colors. With no more than maxColors of them, each becomes a swatch directly.
 * Otherwise VBox ranges over colors are split, largest volume first, until maxColors boxes exist
 * or none can split, and each box's weighted average becomes a swatch, filtered again.
 */
package com.vivo.mobilead.util.palette;

import app.crypto.strings.XorDecoder;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorCutQuantizer {

    /**
     * Reverses the natural order, so the priority queue polls the box with the largest RGB volume
     * first.
     */
    private static final Comparator<VBox> volumeComparator = new Comparator<VBox>() {
        @Override
        public int compare(VBox lhs, VBox rhs) {
            return rhs.getVolume() - lhs.getVolume();
        }
    };

    /**
     * Indexed by 15-bit colour, it holds pixel counts; counts of ignored colours are reset to
     * zero.
     */
    public final int[] histogram;
    /**
     * Distinct indices with a non-zero count, in ascending order at first; findSplitIndex later
     * re-sorts sub-ranges in place.
     */
    public final int[] colors;
    public final List<Palette.Swatch> swatches;
    public final Palette.ColorFilter2[] filters;

    /**
     * Scratch array reused by isIgnoredIndex for every histogram entry, so no array is allocated
     * per colour.
     */
    private final float[] hslBuffer = new float[3];

    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.ColorFilter2[] filters) {
        this.filters = filters;

        // 1 << 15 = 32768 slots, one for each 5-bit-per-channel colour.
        histogram = new int[1 << (3 * 5)];
        for (int i = 0; i < pixels.length; i++) {
            int quantizedColor = colorToIndex(pixels[i]);
            // The input array is overwritten with the quantized indices.
            pixels[i] = quantizedColor;
            histogram[quantizedColor]++;
        }

        int distinctColorCount = 0;
        for (int color = 0; color < histogram.length; color++) {
            // Filtering runs once per distinct colour, not once per pixel.
            if (histogram[color] > 0 && isIgnoredIndex(color)) {
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                distinctColorCount++;
            }
        }

        colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }

        // Few enough colours: no splitting is needed, and each colour becomes a swatch carrying
        // its pixel count.
        if (distinctColorCount <= maxColors) {
            swatches = new ArrayList<Palette.Swatch>();
            for (int color : colors) {
                swatches.add(new Palette.Swatch(indexToColor(color), histogram[color]));
            }
        } else {
            swatches = quantize(maxColors);
        }
    }

    private boolean isIgnoredIndex(int colorIndex) {
        final int color = indexToColor(colorIndex);
        ColorUtils.colorToHsl(color, hslBuffer);
        return isIgnoredHsl(color, hslBuffer);
    }

    public List<Palette.Swatch> getSwatches() {
        return swatches;
    }

    private static int colorToIndex(final int color) {
        int red = scaleBits(Color.red(color), 8, 5);
        int green = scaleBits(Color.green(color), 8, 5);
        int blue = scaleBits(Color.blue(color), 8, 5);
        // Packs red into bits 10-14, green into 5-9 and blue into 0-4; for example 0xFF0000 gives
        // red 31 and index 31 << 10 = 31744.
        return (red << (2 * 5)) + (green << 5) + blue;
    }

    private static int indexToColor(int index) {
        final int mask = (1 << 5) - 1;

        int red = index >> (2 * 5);
        int green = (index >> 5) & mask;
        int blue = index & mask;

        return expandToColor(red, green, blue);
    }

    public static int expandToColor(int r, int g, int b) {
        int red = scaleBits(r, 5, 8);
        int green = scaleBits(g, 5, 8);
        int blue = scaleBits(b, 5, 8);
        return Color.rgb(red, green, blue);
    }

    /**
     * Shifts up or down by the bit difference, then masks to newBits: scaleBits(255, 8, 5) = 255
     * >> 3 = 31, and scaleBits(31, 5, 8) = 248, so expanded channels never reach 255.
     */
    public static int scaleBits(int value, int oldBits, int newBits) {
        final int scale = (newBits > oldBits ? newBits - oldBits : oldBits - newBits);
        final int mask = (1 << newBits) - 1;
        value = (newBits > oldBits) ? value << scale : value >> scale;
        return value & mask;
    }


    private List<Palette.Swatch> quantize(int maxColors) {
        PriorityQueue<VBox> priorityQueue =
                new PriorityQueue<VBox>(maxColors, volumeComparator);

        // Start with a single box spanning every distinct colour.
        priorityQueue.offer(new VBox(0, colors.length - 1));
        splitBoxes(priorityQueue, maxColors);

        return generateSwatches(priorityQueue);
    }

    private void splitBoxes(final PriorityQueue<VBox> queue, final int maxSize) {
        // Each pass adds one box. A box of two or more distinct colours has a volume of at least
        // 2, so polling a box that cannot split means every box holds a single colour.
        while (queue.size() < maxSize) {
            final VBox vbox = queue.poll();

            if (vbox != null && vbox.canSplit()) {
                // splitBox shrinks vbox to its lower part in place, so both parts are offered
                // again and re-ranked by their new volumes.
                queue.offer(vbox.splitBox());
                queue.offer(vbox);
            } else {
                return;
            }
        }
    }

    /**
     * May return fewer swatches than boxes, because averaged colours go through the filters again.
     */
    private List<Palette.Swatch> generateSwatches(Collection<VBox> vboxes) {
        List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>(vboxes.size());
        for (VBox vbox : vboxes) {
            final Palette.Swatch swatch = vbox.getAverageSwatch();
            if (!isIgnoredSwatch(swatch)) {
                swatches.add(swatch);
            }
        }
        return swatches;
    }

    /**
     * These helpers read channels of a 15-bit index, not of an ARGB colour int.
     */
    public static int redComponent(final int color) {
        return (color >> (2 * 5)) & ((1 << 5) - 1);
    }

    public static int greenComponent(final int color) {
        return (color >> 5) & ((1 << 5) - 1);
    }

    public static int blueComponent(final int color) {
        return color & ((1 << 5) - 1);
    }


    /**
     * A contiguous range lowerIndex..upperIndex of colors, with cached per-channel bounds and
     * total pixel population; updateBounds must run whenever the range changes.
     */
    public class VBox {
        private int lowerIndex;
        private int upperIndex;

        private int minRed, maxRed;
        private int minGreen, maxGreen;
        private int minBlue, maxBlue;

        private int population;

        public VBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            updateBounds();
        }

        /**
         * Measured in 5-bit units; a box of one colour has volume 1 * 1 * 1 = 1.
         */
        public final int getVolume() {
            return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) *
                    (maxBlue - minBlue + 1);
        }

        /**
         * Splittable only while it covers at least two distinct colours.
         */
        public final boolean canSplit() {
            return getRangeSize() > 1;
        }

        public final int getRangeSize() {
            return upperIndex - lowerIndex + 1;
        }

        public final void updateBounds() {
            // Start at the extremes so the first colour sets both the minimum and the maximum.
            minRed = minGreen = minBlue = Integer.MAX_VALUE;
            maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
            population = 0;

            int[] colors = ColorCutQuantizer.this.colors;
            int[] hist = ColorCutQuantizer.this.histogram;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                population += hist[color];

                final int r = redComponent(color);
                final int g = greenComponent(color);
                final int b = blueComponent(color);

                if (r > maxRed) {
                    maxRed = r;
                }
                if (r < minRed) {
                    minRed = r;
                }
                if (g > maxGreen) {
                    maxGreen = g;
                }
                if (g < minGreen) {
                    minGreen = g;
                }
                if (b > maxBlue) {
                    maxBlue = b;
                }
                if (b < minBlue) {
                    minBlue = b;
                }
            }
        }

        /**
         * Codes -3 for red, -2 for green and -1 for blue match the cases of
         * modifySignificantOctet; ties go to red, then green.
         */
        public final int getLongestAxis() {
            final int redRange = maxRed - minRed;
            final int greenRange = maxGreen - minGreen;
            final int blueRange = maxBlue - minBlue;

            if (redRange >= greenRange && redRange >= blueRange) {
                return -3;
            } else if (greenRange >= redRange && greenRange >= blueRange) {
                return -2;
            } else {
                return -1;
            }
        }

        public final VBox splitBox() {
            if (!canSplit()) {
                throw new IllegalStateException(XorDecoder.decode(new byte[]{}, 172));
            }

            // findSplitIndex re-sorts colors inside this range, so the index is valid only for the
            // new order.
            final int splitPoint = findSplitIndex();

            // The new box takes the upper part; this box keeps lowerIndex..splitPoint and
            // recomputes its bounds next.
            VBox newBox = new VBox(splitPoint + 1, upperIndex);

            upperIndex = splitPoint;
            updateBounds();

            return newBox;
        }

        public final int findSplitIndex() {
            final int longestAxis = getLongestAxis();
            final int[] colors = ColorCutQuantizer.this.colors;
            final int[] hist = ColorCutQuantizer.this.histogram;

            // Moves the longest axis into the top bits so that a plain int sort orders by that
            // channel first; the second call restores the layout. Red needs no swap because it
            // already occupies the top bits.
            modifySignificantOctet(colors, longestAxis, lowerIndex, upperIndex);

            Arrays.sort(colors, lowerIndex, upperIndex + 1);

            modifySignificantOctet(colors, longestAxis, lowerIndex, upperIndex);

            // The median is taken by pixel count, not by colour count. With counts 5, 1, 1, 3, the
            // population is 10 and midPoint is 5; the first colour reaches it, so the split leaves
            // that colour alone in the lower box.
            final int midPoint = population / 2;
            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += hist[colors[i]];
                if (count >= midPoint) {
                    // Capping at upperIndex - 1 keeps at least one colour in the upper box.
                    return Math.min(upperIndex - 1, i);
                }
            }

            return lowerIndex;
        }

        /**
         * Population-weighted mean of the 5-bit channels, expanded back to 8 bits. Three pixels at
         * red 31 and one at red 0 give 93 / 4 = 23.25, which rounds to 23 and expands to 184.
         */
        public final Palette.Swatch getAverageSwatch() {
            final int[] colors = ColorCutQuantizer.this.colors;
            final int[] hist = ColorCutQuantizer.this.histogram;
            int totalPopulation = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                final int colorPopulation = hist[color];

                totalPopulation += colorPopulation;
                redSum += colorPopulation * redComponent(color);
                greenSum += colorPopulation * greenComponent(color);
                blueSum += colorPopulation * blueComponent(color);
            }

            // totalPopulation is positive because every entry of colors has a non-zero count.
            final int redMean = (int) Math.round(redSum / (float) totalPopulation);
            final int greenMean = (int) Math.round(greenSum / (float) totalPopulation);
            final int blueMean = (int) Math.round(blueSum / (float) totalPopulation);

            return new Palette.Swatch(expandToColor(redMean, greenMean, blueMean), totalPopulation);
        }
    }

    /**
     * Reorders the channels of a[lower..upper] in place; running a case twice restores the
     * original value. Any other dimension, such as red's -3, leaves the array unchanged.
     */
    public static void modifySignificantOctet(final int[] a, final int dimension,
                                              final int lower, final int upper) {
        switch (dimension) {
            // BGR
            case -1:
                for (int i = lower; i <= upper; i++) {
                    final int color = a[i];
                    a[i] = blueComponent(color) << (2 * 5) |
                            greenComponent(color) << (5) |
                            redComponent(color);
                }
                break;

            // GRB
            case -2:
                for (int i = lower; i <= upper; i++) {
                    final int color = a[i];
                    a[i] = greenComponent(color) << (2 * 5) |
                            redComponent(color) << (5) |
                            blueComponent(color);
                }
                break;
        }
    }

    private boolean isIgnoredSwatch(Palette.Swatch swatch) {
        return isIgnoredHsl(swatch.getRgb(), swatch.getHsl());
    }

    /**
     * A colour is ignored when any filter rejects it; a null or empty filter array allows every
     * colour.
     */
    private boolean isIgnoredHsl(int colorInt, float[] hsl) {
        if (filters != null && filters.length > 0) {
            final int count = filters.length;
            for (int i = 0; i < count; i++) {
                if (!filters[i].isAllowed(colorInt, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }
}
