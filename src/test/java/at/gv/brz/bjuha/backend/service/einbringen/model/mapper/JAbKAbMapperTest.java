/*
 * Checks JAbKAbMapper.buildJAbKAbNachricht on UTF-8 XML built from one template: which result
 * class it returns for each ABSCHLUSSART, which fields it fills, null for unknown kinds or broken
 * XML, how EINSTUFUNG becomes the size class, and that a DOCTYPE's external file entity is not
 * read into the result.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.mapper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import at.gv.brz.bjuha.backend.service.einbringen.model.JahresabschlussDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.KonzernabschlussDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.StrJAbKAbDo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class JAbKAbMapperTest {

    /**
     * einstufung is inserted raw after EINORDNUNG="M", so it must be empty or start with a space;
     * the non-ASCII NAME makes the byte comparison depend on UTF-8 encoding.
     */
    private static String submission(String doctype, String art, String fnr, String einstufung) {
        return doctype + "<UEBERMITTLUNG><BILANZ_GLIEDERUNG><ALLG_JUSTIZ EINORDNUNG=\"M\"" + einstufung + ">"
                + "<VERS>1.2</VERS><ABSCHLUSSART>" + art + "</ABSCHLUSSART><FIRMA><FNR>" + fnr + "</FNR>"
                + "<NAME>Größe AG</NAME></FIRMA><GJ><ENDE>2025-12-31</ENDE></GJ><PRUEF>99</PRUEF>"
                + "<EINREICHUNG>E</EINREICHUNG></ALLG_JUSTIZ></BILANZ_GLIEDERUNG></UEBERMITTLUNG>";
    }

    private static StrJAbKAbDo map(String xml) {
        return JAbKAbMapper.buildJAbKAbNachricht(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void mapsJahresabschluss() {
        // Lower-case " j " with surrounding spaces is expected to map to JahresabschlussDo, so the
        // mapper must trim and ignore case here.
        String xml = submission("", " j ", "123a", " EINSTUFUNG=\"G\"");
        StrJAbKAbDo result = map(xml);
        assertInstanceOf(JahresabschlussDo.class, result);
        assertEquals("123a", result.getFnr());
        assertEquals("1.2", result.getVersion());
        assertEquals("2025-12-31", result.getBiljmt());
        assertEquals("99", result.getPruefsumme());
        assertEquals("E", result.getArtDerEinreichung());
        assertEquals("G", result.getGroessenKlasse());
        // The result must carry the exact input bytes and string, not a re-serialized document.
        assertArrayEquals(xml.getBytes(StandardCharsets.UTF_8), result.getBilanz());
        assertEquals(xml, result.getXml());
        assertEquals("UEBERMITTLUNG", result.getDocument().getDocumentElement().getNodeName());
    }

    @Test
    void mapsKonzernabschluss() {
        StrJAbKAbDo result = map(submission("", "K", "456b", ""));
        assertInstanceOf(KonzernabschlussDo.class, result);
        assertEquals("456b", result.getFnr());
    }

    @Test
    void refusesOtherArtAndMalformedXml() {
        assertNull(map(submission("", "X", "123a", "")));
        // Unclosed elements must yield null rather than an exception escaping the mapper.
        assertNull(map("<UEBERMITTLUNG><BILANZ_GLIEDERUNG>"));
    }

    /**
     * Rows, traced: attribute " g " is expected back untrimmed as " g "; " m ", blank and absent
     * all expect "M".
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "' EINSTUFUNG=\" g \"'|' g '",
            "' EINSTUFUNG=\" m \"'|M",
            "' EINSTUFUNG=\" \"'|M",
            "''|M"})
    void picksGroessenKlasse(String einstufung, String expected) {
        assertEquals(expected, map(submission("", "J", "123a", einstufung)).getGroessenKlasse());
    }

    @Test
    void loadsNoExternalEntity(@TempDir Path dir) throws Exception {
        Path secret = Files.writeString(dir.resolve("secret.txt"), "GEHEIM");
        // The internal subset declares entity ext pointing at the temp file's URI, and FNR
        // references it as "123a&ext;".
        String doctype = "<!DOCTYPE UEBERMITTLUNG [<!ENTITY ext SYSTEM \"" + secret.toUri() + "\">]>";
        StrJAbKAbDo result = map(submission(doctype, "J", "123a&ext;", ""));
        // The mapper must still return a result, or getFnr() throws and the test fails; passing
        // means the file's text never reached FNR.
        assertFalse(result.getFnr().contains("GEHEIM"));
    }
}
