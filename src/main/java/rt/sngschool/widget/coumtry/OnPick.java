package rt.sngschool.widget.coumtry;

/**
 * A country was picked in the CountryPicker.
 */
public interface OnPick {
    void onPick(Country country);
}
