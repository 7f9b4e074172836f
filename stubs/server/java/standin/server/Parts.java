// Stand-in backend server for the app's own server (not available here): the list of parts.
package standin.server;

import java.util.Arrays;
import java.util.List;

/**
 * The parts whose paths the server serves, registered in this order (a later part may replace a
 * path of an earlier one). A new part adds its class here and its data as seed/<part>.json.
 */
final class Parts {

    private Parts() {
    }

    static List<Routes.Part> all() {
        return Arrays.asList(
                new CorePart(),
                new StartPart(),
                new LivePart(),
                new HoldersPart(),
                new ContentPart(),
                new InvitePushPart(),
                new UserPart(),
                new ViewsPart(),
                new PracticePart(),
                new PoliticsPart());
    }
}
