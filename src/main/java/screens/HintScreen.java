package screens;

public final class HintScreen {
}
