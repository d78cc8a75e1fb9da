/*
 * Command-line tool that passes each file named as an argument to
 * JAbKAbMapper.buildJAbKAbNachricht and prints one line per file: "null" if the mapper returns
 * nothing, otherwise the result's class name, its fields and the length of its getBilanz() bytes.
 */
import at.gv.brz.bjuha.backend.service.einbringen.model.StrJAbKAbDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.mapper.JAbKAbMapper;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Maps each XML file named on the command line and prints the class it got (or null) and its fields.
 */
public class MapSubmissions {

    public static void main(String[] args) throws Exception {
        for (String file : args) {
            StrJAbKAbDo abschluss;
            // Try-with-resources closes the stream before printing; since main rethrows, a file
            // that fails to open or map stops the remaining files.
            try (InputStream in = new FileInputStream(file)) {
                abschluss = JAbKAbMapper.buildJAbKAbNachricht(in);
            }
            if (abschluss == null) {
                System.out.println(file + ": null");
                continue;
            }
            System.out.println(file + ": " + abschluss.getClass().getSimpleName()
                    + " fnr=" + abschluss.getFnr() + " version=" + abschluss.getVersion()
                    + " biljmt=" + abschluss.getBiljmt() + " pruefsumme=" + abschluss.getPruefsumme()
                    + " artDerEinreichung=" + abschluss.getArtDerEinreichung()
                    + " groessenKlasse=" + abschluss.getGroessenKlasse()
                    + " bilanz=" + abschluss.getBilanz().length + " bytes");
        }
    }
}
