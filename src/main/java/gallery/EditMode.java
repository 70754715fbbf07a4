/*
 * What the photo picker is picking for: photos to cut out (REMOVE_BG), a photo to remove an object
 * from (REMOVE_OBJ), or a photo to put behind the cut-outs (BACKGROUND_IMAGE). It also chooses the
 * sample photos that the picker offers.
 */
package gallery;

public enum EditMode {
    REMOVE_BG,
    REMOVE_OBJ,
    BACKGROUND_IMAGE
}
