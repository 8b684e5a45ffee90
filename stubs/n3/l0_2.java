package n3;

public class l0_2 {
    public abstract static class a_2 { public abstract void run(); }
}
