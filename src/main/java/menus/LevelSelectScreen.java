package menus;

public final class LevelSelectScreen {
}
