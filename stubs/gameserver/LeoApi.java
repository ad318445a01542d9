package gameserver;

import java.util.Map;

/** Stand-in game server (not the real service): the com.priterio.leo protocol (MBIZ XML). */
final class LeoApi {
    private LeoApi() {
    }

    static String answer(String name, Map<String, String> p, byte[] file) {
        return "<MBIZ><Records><ReturnCode>0</ReturnCode><ReturnMsg>Unknown request " + name + "</ReturnMsg></Records></MBIZ>";
    }
}
