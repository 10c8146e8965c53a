package celb.work;

/** An ad position of the game; it says whether its ad may be shown now. */
public interface AdPositon {
    boolean canShow();
}
