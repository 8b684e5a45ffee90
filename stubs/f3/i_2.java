package f3;

public class i_2 {
}
