/*
 * Orders TeacherClassBean items by their pinyin string: "@" entries sort first, "#" entries sort
 * last, and all others follow String.compareTo.
 */
package rt.sngschool.bean.fabu;

import java.util.Comparator;

public class PinyinComparatorForSlectClass implements Comparator<TeacherClassBean> {

    @Override
    public int compare(TeacherClassBean o1, TeacherClassBean o2) {
        // Tested first, so two "@" or two "#" items tie at 0.
        if (o1.getPinyin().equals(o2.getPinyin())) {
            return 0;
        } else if (o1.getPinyin().equals("@") || o2.getPinyin().equals("#")) {
            return -1;
        } else if (o1.getPinyin().equals("#") || o2.getPinyin().equals("@")) {
            return 1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }

}
