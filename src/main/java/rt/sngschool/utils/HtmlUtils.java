package rt.sngschool.utils;

import android.text.Html;

/**
 * HTML helpers.
 */
public class HtmlUtils {

    /**
     * The visible text of an HTML fragment: tags removed, entities decoded, runs of white space
     * (including line breaks between paragraphs) collapsed to one space and the ends trimmed.
     */
    @SuppressWarnings("deprecation")
    public static String getTextFromHtml(String html) {
        String text = Html.fromHtml(html).toString();
        return text.replace('\u00a0', ' ').replace('\ufffc', ' ').replaceAll("\\s+", " ").trim();
    }
}
