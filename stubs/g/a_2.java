package g;

public class a_2 {
}
