/*
 * Ranks "@", letters and "#" as 0, 1 and 2; only rows of equal rank compare their pinyin as
 * Strings.
 */
package rt.sngschool.bean.banji;

import java.util.Comparator;

/**
 * Orders contacts by their section letter: "@" first, then "A".."Z", "#" last.
 */
public class PinyinComparatorForBean<T extends BookFriendInfo> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        int rank1 = rank(o1.getPinyin());
        int rank2 = rank(o2.getPinyin());
        if (rank1 != rank2) {
            return rank1 < rank2 ? -1 : 1;
        }
        // Needs a non-null pinyin: rank gives null rank 1, so null beside "A" reaches compareTo
        // and throws.
        return o1.getPinyin().compareTo(o2.getPinyin());
    }

    private static int rank(String pinyin) {
        if ("@".equals(pinyin)) {
            return 0;
        }
        return "#".equals(pinyin) ? 2 : 1;
    }
}
