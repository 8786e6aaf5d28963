/*
 * Builds the full country list from a packed string, names each country through Locale in the
 * display language and sorts by that language's collation. The dialog is made in code as a search
 * field over a list. The list all holds every country, while shown and the adapter hold the
 * current matches in the same order, so a tapped row index picks its Country from shown. onPick
 * arrives only through newInstance.
 */
package rt.sngschool.widget.coumtry;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rt.sngschool.R;

/**
 * A dialog listing the countries ("name +code") in the device's language, with a search field
 * that filters by name or code. A tap on a country gives it to OnPick and closes the dialog.
 */
public class CountryPicker extends DialogFragment {

    /** ISO 3166 region and calling code of each country offered. */
    private static final String CALLING_CODES = "AF93,AL355,DZ213,AD376,AO244,AR54,AM374,AU61,AT43,"
            + "AZ994,BH973,BD880,BY375,BE32,BZ501,BJ229,BT975,BO591,BA387,BW267,BR55,BN673,BG359,"
            + "BF226,BI257,KH855,CM237,CA1,CV238,CF236,TD235,CL56,CN86,CO57,KM269,CG242,CD243,"
            + "CR506,HR385,CU53,CY357,CZ420,DK45,DJ253,DO1,EC593,EG20,SV503,GQ240,ER291,EE372,"
            + "ET251,FJ679,FI358,FR33,GA241,GM220,GE995,DE49,GH233,GR30,GT502,GN224,GW245,GY592,"
            + "HT509,HN504,HK852,HU36,IS354,IN91,ID62,IR98,IQ964,IE353,IL972,IT39,CI225,JM1,JP81,"
            + "JO962,KZ7,KE254,KW965,KG996,LA856,LV371,LB961,LS266,LR231,LY218,LI423,LT370,LU352,"
            + "MO853,MK389,MG261,MW265,MY60,MV960,ML223,MT356,MR222,MU230,MX52,MD373,MC377,MN976,"
            + "ME382,MA212,MZ258,MM95,NA264,NP977,NL31,NZ64,NI505,NE227,NG234,KP850,NO47,OM968,"
            + "PK92,PA507,PG675,PY595,PE51,PH63,PL48,PT351,QA974,RO40,RU7,RW250,SA966,SN221,RS381,"
            + "SC248,SL232,SG65,SK421,SI386,SO252,ZA27,KR82,SS211,ES34,LK94,SD249,SR597,SZ268,SE46,"
            + "CH41,SY963,TW886,TJ992,TZ255,TH66,TG228,TT1,TN216,TR90,TM993,UG256,UA380,AE971,GB44,"
            + "US1,UY598,UZ998,VE58,VN84,YE967,ZM260,ZW263";

    private OnPick onPick;

    public static CountryPicker newInstance(Bundle args, OnPick onPick) {
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        picker.onPick = onPick;
        return picker;
    }

    /**
     * OnPick is not kept when the screen is made again (the phone turns, say), so a picker brought
     * back without it closes rather than drop the pick the user makes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onPick == null) {
            // With the dialog turned off before dismissing, no dialog window is built for this
            // instance.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    private static List<Country> countries(Locale locale) {
        List<Country> countries = new ArrayList<>();
        // Each entry is two region letters followed by the code, so "AB123" would give region "AB"
        // and 123; an entry that is not in this form throws here.
        for (String entry : CALLING_CODES.split(",")) {
            String region = entry.substring(0, 2);
            int code = Integer.parseInt(entry.substring(2));
            // A Locale with only a region yields the country's name in the given language.
            countries.add(new Country(code, new Locale("", region).getDisplayCountry(locale)));
        }
        // Collator orders names by the language's rules, which a plain String comparison does not
        // follow for accents or non-Latin scripts.
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.name, b.name);
            }
        });
        return countries;
    }

    private static String label(Country country) {
        return country.name + "  +" + country.code;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The device's configured language drives both the country names and their sort order.
        Locale locale = getResources().getConfiguration().locale;
        final List<Country> all = countries(locale);
        // This is a copy, so filtering can clear shown while all keeps every country.
        final List<Country> shown = new ArrayList<>(all);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, new ArrayList<String>());
        for (Country country : shown) {
            adapter.add(label(country));
        }

        EditText search = new EditText(getActivity());
        search.setSingleLine(true);
        search.setHint(R.string.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name and the query are both lowercased with the root locale, so matching
                // does not depend on the device language's case rules. An empty query matches
                // every country, because any string contains and starts with the empty string.
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                // shown and the adapter are refilled together so their indexes stay aligned.
                shown.clear();
                adapter.clear();
                for (Country country : all) {
                    if (country.name.toLowerCase(Locale.ROOT).contains(query)
                            || String.valueOf(country.code).startsWith(query.replace("+", ""))) {
                        shown.add(country);
                        adapter.add(label(country));
                    }
                }
            }
        });

        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onPick != null) {
                    // position indexes the adapter, which matches shown only because both are
                    // filled in one loop.
                    onPick.onPick(shown.get(position));
                }
                // The dialog closes even if no listener is set.
                dismiss();
            }
        });

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the list take all the space the search field leaves.
        layout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Dialog dialog = new Dialog(getActivity());
        // This is requested before setContentView, because a window feature must be set before
        // content is added.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
