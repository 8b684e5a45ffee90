package f3;

public class c_2 {
}
