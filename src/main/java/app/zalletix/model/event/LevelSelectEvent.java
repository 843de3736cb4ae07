package app.zalletix.model.event;

/**
 * Posted when a category level was picked in the take-away menu: the first, second and third
 * level positions (-1 for none) and whether a first/second level was picked in the left menu
 * (otherwise only the third level changed).
 */
public class LevelSelectEvent {

    private int firstLevelPosition;
    private int secondLevelPosition;
    private int thirdLevelPosition;
    private boolean firstLevelSelected;

    public int getFirstLevelPosition() {
        return firstLevelPosition;
    }

    public void setFirstLevelPosition(int firstLevelPosition) {
        this.firstLevelPosition = firstLevelPosition;
    }

    public int getSecondLevelPosition() {
        return secondLevelPosition;
    }

    public void setSecondLevelPosition(int secondLevelPosition) {
        this.secondLevelPosition = secondLevelPosition;
    }

    public int getThirdLevelPosition() {
        return thirdLevelPosition;
    }

    public void setThirdLevelPosition(int thirdLevelPosition) {
        this.thirdLevelPosition = thirdLevelPosition;
    }

    public boolean isFirstLevelSelected() {
        return firstLevelSelected;
    }

    public void setFirstLevelSelected(boolean firstLevelSelected) {
        this.firstLevelSelected = firstLevelSelected;
    }
}
