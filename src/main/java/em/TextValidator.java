package em;

public final class TextValidator {

    private TextValidator() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
