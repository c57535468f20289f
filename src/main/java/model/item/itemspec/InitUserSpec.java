/*
 * Holds a set of initial settings as mutable properties on top of ItemSpec: integer and string
 * grids, sprite spacing and padding arrays, a map background image id and dark mask colour, a
 * square tile side length, and a grid of untyped initial sprite entries. Each property has a plain
 * getter and setter with no checks or derived values, so callers may read and write them in any
 * order.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class InitUserSpec extends ItemSpec {
    /**
     * Every array field starts as null and stays null until its setter runs, so readers must
     * handle the unset case.
     */
    protected int[][] baseProperties = null;
    protected String[][] sandTableRopSprites = null;
    protected int[] sandTableSpriteSpace = null;
    protected int[] sandTableOpenedRopSize = null;
    /**
     * A short, so callers must narrow an int id into -32768 to 32767 before setting it.
     */
    protected short mapBackgroundImageId = 0;
    /**
     * Like the other primitive fields, this reads as zero when never set.
     */
    protected int mapBackgroundDarkMaskColor = 0;
    protected short[][] ltTopRtSprites = null;
    protected int[] ltTopRtSpriteSpace = null;
    protected int[] sandTableBorderPadding = null;
    protected int squareTileSideLength = 0;
    /**
     * Entries are plain Object, so readers must cast each one to whatever type the writer stored.
     */
    protected Object[][] sandTableInitSprites = null;

    public int[][] getBaseProperties() {
        return baseProperties;
    }

    /**
     * Keeps the given array reference rather than a copy, so later edits to that array show
     * through the getter; null is accepted.
     */
    public void setBaseProperties(int[][] baseProperties) {
        this.baseProperties = baseProperties;
    }

    public String[][] getSandTableRopSprites() {
        return sandTableRopSprites;
    }

    public void setSandTableRopSprites(String[][] sandTableRopSprites) {
        this.sandTableRopSprites = sandTableRopSprites;
    }

    public int[] getSandTableSpriteSpace() {
        return sandTableSpriteSpace;
    }

    public void setSandTableSpriteSpace(int[] sandTableSpriteSpace) {
        this.sandTableSpriteSpace = sandTableSpriteSpace;
    }

    public int[] getSandTableOpenedRopSize() {
        return sandTableOpenedRopSize;
    }

    public void setSandTableOpenedRopSize(int[] sandTableOpenedRopSize) {
        this.sandTableOpenedRopSize = sandTableOpenedRopSize;
    }

    public short getMapBackgroundImageId() {
        return mapBackgroundImageId;
    }

    public void setMapBackgroundImageId(short mapBackgroundImageId) {
        this.mapBackgroundImageId = mapBackgroundImageId;
    }

    public int getMapBackgroundDarkMaskColor() {
        return mapBackgroundDarkMaskColor;
    }

    public void setMapBackgroundDarkMaskColor(int mapBackgroundDarkMaskColor) {
        this.mapBackgroundDarkMaskColor = mapBackgroundDarkMaskColor;
    }

    public short[][] getLtTopRtSprites() {
        return ltTopRtSprites;
    }

    public void setLtTopRtSprites(short[][] ltTopRtSprites) {
        this.ltTopRtSprites = ltTopRtSprites;
    }

    public int[] getLtTopRtSpriteSpace() {
        return ltTopRtSpriteSpace;
    }

    public void setLtTopRtSpriteSpace(int[] ltTopRtSpriteSpace) {
        this.ltTopRtSpriteSpace = ltTopRtSpriteSpace;
    }

    public int[] getSandTableBorderPadding() {
        return sandTableBorderPadding;
    }

    public void setSandTableBorderPadding(int[] sandTableBorderPadding) {
        this.sandTableBorderPadding = sandTableBorderPadding;
    }

    public int getSquareTileSideLength() {
        return squareTileSideLength;
    }

    public void setSquareTileSideLength(int squareTileSideLength) {
        this.squareTileSideLength = squareTileSideLength;
    }

    public Object[][] getSandTableInitSprites() {
        return sandTableInitSprites;
    }

    /**
     * As with the other array setters, nothing checks that rows are non-null or share a length.
     */
    public void setSandTableInitSprites(Object[][] sandTableInitSprites) {
        this.sandTableInitSprites = sandTableInitSprites;
    }
}
