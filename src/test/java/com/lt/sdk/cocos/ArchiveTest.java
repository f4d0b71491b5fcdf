package com.lt.sdk.cocos;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class ArchiveTest extends AppTest {
    private static final String SAVE = "{\"archive\":\"level=3;gold=120\",\"version\":7}";

    private static String script(String callback, String result) {
        // JSONObject.quote escapes the inner quotes, so {"success":true} is passed as
        // "{\"success\":true}".
        return "if(window." + callback + "){window." + callback + "(" + JSONObject.quote(result) + ")}";
    }

    @Test
    public void setArchiveReachesTheGame() throws Exception {
        started();
        MainClass.setArchive(SAVE);
        assertEquals(List.of(script("LightAndroidSetArchiveCallback", "{\"success\":true}")), scripts());
    }

    @Test
    public void getArchiveGivesTheKeptArchive() throws Exception {
        started();
        MainClass.setArchive(SAVE);
        // Drops the setArchive callback so that only the get result is compared.
        scripts();
        MainClass.getArchive("");
        assertEquals(List.of(script("LightAndroidGetArchiveCallback", "{\"success\":true,\"data\":" + SAVE + "}")), scripts());
    }

    @Test
    public void clearArchiveLeavesNoneToGet() throws Exception {
        started();
        MainClass.setArchive(SAVE);
        // clearArchive removes the key, so the next get answers 200 and the game sees success
        // false.
        MainClass.clearArchive();
        scripts();
        MainClass.getArchive("");
        assertEquals(List.of(script("LightAndroidGetArchiveCallback", "{\"success\":false}")), scripts());
    }
}
