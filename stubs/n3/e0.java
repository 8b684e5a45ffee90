package n3;

public class e0 {
}
