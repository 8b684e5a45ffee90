package screens;

public final class ResultScreen {
}
