/*
 * Turns an uploaded XML balance-sheet submission into a JahresabschlussDo or a KonzernabschlussDo.
 * buildJAbKAbNachricht buffers the stream and decodes it as UTF-8. It then parses the text without
 * namespaces or external entities and reads header values under
 * /UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ by XPath. The ABSCHLUSSART value picks the
 * subclass, and the size class comes from EINSTUFUNG when it differs from EINORDNUNG. All work
 * runs under a class-wide lock because the static parser factory is reconfigured on every call,
 * and any failure yields null.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.mapper;

import at.gv.brz.bjuha.backend.service.einbringen.model.JahresabschlussDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.KonzernabschlussDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.StrJAbKAbDo;
import at.gv.justiz.erv.commons.util.xml.SimpleNamespaceContext;
import at.gv.justiz.erv.commons.util.xml.XPathUtil;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.SchemaFactory;
import javax.xml.xpath.XPath;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@Component
public class JAbKAbMapper {

    /**
     * This factory is shared across calls and reconfigured inside the synchronized block on each
     * call, so it must not be used outside that lock.
     */
    private static final DocumentBuilderFactory DBFPARSE = DocumentBuilderFactory.newInstance();
    private static final SchemaFactory FACTORY = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
    private static final DocumentBuilderFactory DBFVAL = DocumentBuilderFactory
            .newInstance();

    private JAbKAbMapper() {}
    
	public static StrJAbKAbDo buildJAbKAbNachricht(InputStream documentIS) {
        synchronized (JAbKAbMapper.class) {
            StrJAbKAbDo strJAbKAb = null;
            try {
                // Parsen
                DBFPARSE.setNamespaceAware(false);
                // keine externen Entities oder DTDs laden
                DBFPARSE.setFeature("http://xml.org/sax/features/external-general-entities", false);
                DBFPARSE.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                DBFPARSE.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DBFPARSE.setExpandEntityReferences(false);

                // The whole stream is read into memory. The bytes are kept unchanged as bilanz,
                // while the text is always decoded as UTF-8.
                byte[] bilanz = IOUtils.toByteArray(documentIS);
                String xml = IOUtils.toString(bilanz, "UTF-8");
                DocumentBuilder dbParse = DBFPARSE.newDocumentBuilder();

                // Parsing from a Reader hands the parser characters, so an encoding named in the
                // XML declaration does not change how the input is decoded.
                Document document = dbParse.parse(new InputSource(new StringReader(xml)));

                String ns = document.getDocumentElement().getNamespaceURI();
                XPath xpath4dom = XPathUtil.getXPathForDOM(new SimpleNamespaceContext(new String[]{"", ns}));
                // XPath evaluate returns the node's string value, which is an empty string, not
                // null, when the element is missing.
                String version = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/VERS", document);

                String art = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/ABSCHLUSSART", document);
                String fnr = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/FIRMA/FNR", document);

                // This path has no leading slash, but the context node is the document, so it
                // resolves to the same element as an absolute path would.
                String biljmt = xpath4dom.evaluate("UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/GJ/ENDE", document);
                String pruefsumme = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/PRUEF", document);
                String artDerEinreichung = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/EINREICHUNG", document);
                String einordnung = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/@EINORDNUNG", document);
                String einstufung = null;
                try {
                    einstufung = xpath4dom.evaluate("/UEBERMITTLUNG/BILANZ_GLIEDERUNG/ALLG_JUSTIZ/@EINSTUFUNG", document);
                } catch (Exception ex) {
                    einstufung = null;
                }

                String groessenKlasse;
                // wenn die Einstufung vorhanden ist und von der Einordnung
                // abweicht, wird diese uebernommen
                if ((einstufung != null) && !StringUtils.isEmpty(einstufung.trim())
                        && !StringUtils.equalsIgnoreCase(einordnung.trim(), einstufung.trim())) {
                    groessenKlasse = einstufung;
                } else {
                    groessenKlasse = einordnung;
                }

                // ABSCHLUSSART is matched trimmed and case-insensitively, so " j " selects
                // JahresabschlussDo. Any other value leaves strJAbKAb null, the first setter below
                // throws NullPointerException, and the method returns null.
                if(StringUtils.equalsIgnoreCase(art.trim(), JahresabschlussDo.ART)){
                	strJAbKAb = new JahresabschlussDo();
                } else if(StringUtils.equalsIgnoreCase(art.trim(), KonzernabschlussDo.ART)){
                	strJAbKAb = new KonzernabschlussDo();
                }
                
                strJAbKAb.setFnr(fnr);
                strJAbKAb.setVersion(version);
                strJAbKAb.setBilanz(bilanz);
                strJAbKAb.setXml(xml);
                strJAbKAb.setDocument(document);
                strJAbKAb.setBiljmt(biljmt);
                strJAbKAb.setPruefsumme(pruefsumme);
                strJAbKAb.setArtDerEinreichung(artDerEinreichung);
                strJAbKAb.setGroessenKlasse(groessenKlasse);

            } catch (Exception exception) {
                return null;
            }

            return strJAbKAb;
        }
    }
}
