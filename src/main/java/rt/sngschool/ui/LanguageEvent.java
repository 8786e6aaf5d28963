package rt.sngschool.ui;

/**
 * EventBus event posted after the app language was switched; open screens reload their texts.
 */
public class LanguageEvent {
    private boolean isChange;

    public LanguageEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
