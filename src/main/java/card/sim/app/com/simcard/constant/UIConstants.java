/*
 * Holds UI text as public static, non-final strings, so any class can read or reassign them;
 * StartActivity shows appHeader.
 */
package card.sim.app.com.simcard.constant;

/**
 * Text content used in the app UI.
 */
public class UIConstants {
    public static String appHeader = "The ultimate sim information utility application. It helps to know you about the vital information about the sim like Sim Details, Device details and many more important details.\n" +
            "Just click the Next button and yes you got it\u2026 Enjoy !!!";
    public static String appFooter = "";
}
