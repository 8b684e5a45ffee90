package n3;

public class k {
}
