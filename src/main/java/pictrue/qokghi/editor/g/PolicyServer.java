package pictrue.qokghi.editor.g;

/**
 * The address of the server that hands out the policy pages. The system property
 * policy.server points it elsewhere (README, tests).
 */
public class PolicyServer {
    public static String address = System.getProperty("policy.server", "http://203.0.113.1/");
}
