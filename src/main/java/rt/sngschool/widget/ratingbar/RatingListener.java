package rt.sngschool.widget.ratingbar;

/**
 * The user picked a rating on a ProperRatingBar.
 */
public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
