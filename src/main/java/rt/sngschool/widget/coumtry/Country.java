package rt.sngschool.widget.coumtry;

/**
 * A country with its international calling code (86 for China).
 */
public class Country {
    public final int code;
    /** Name in the language of the device. */
    public final String name;

    public Country(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
