/*
 * Stand-in for the company's SOAP web service (test.asmx), which can't be had here. It answers
 * Get_all_parent as the app expects, building the rows at each call from catalogue.tsv beside this
 * file, and answers any other method with a SOAP fault. Start it from the project's root:
 *
 *     java stubs/service/SoapServiceStandIn.java PORT
 *
 * and run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapServiceStandIn {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String DATA = "stubs/service/catalogue.tsv";
    static final Map<String, String[]> COLUMNS = Map.of(
            "SE_table", new String[] {"Category_id", "Parent_id", "EnCatName", "PerCatName", "ArCatName", "Comment", "CatIamge"},
            "SE_table2", new String[] {"CategoryId", "Product_id", "ProdName", "ImgLink", "EnCatName", "ArCatName"});

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", SoapServiceStandIn::handle);
        server.start();
        System.out.println("listening on 127.0.0.1:" + args[0]);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String method = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            for (Node n = body.getFirstChild(); n != null && method == null; n = n.getNextSibling())
                if (n instanceof Element)
                    method = n.getLocalName();
        } catch (Exception e) {
            method = "(unreadable request: " + e.getMessage() + ")";
        }
        boolean known = "Get_all_parent".equals(method);
        String inner = known ? "<Get_all_parentResponse xmlns=\"http://tempuri.org/\"><Get_all_parentResult>"
                + "<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\""
                + " xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"><NewDataSet xmlns=\"\">"
                + rows() + "</NewDataSet></diffgr:diffgram></Get_all_parentResult></Get_all_parentResponse>"
                : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                + escape("Unknown method " + method) + "</faultstring></soap:Fault>";
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + inner + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 500, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** One element a data line: SE_table for a category, SE_table2 for a product. */
    static String rows() throws IOException {
        StringBuilder xml = new StringBuilder();
        int row = 0;
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t", -1);
            String[] columns = COLUMNS.get(fields[0]);
            if (columns == null)
                continue;
            xml.append("<").append(fields[0]).append(" diffgr:id=\"").append(fields[0]).append(++row)
                    .append("\" msdata:rowOrder=\"").append(row - 1).append("\">");
            for (int i = 0; i < columns.length; i++)
                xml.append(fields[i + 1].isEmpty() ? "<" + columns[i] + " />"
                        : "<" + columns[i] + ">" + escape(fields[i + 1]) + "</" + columns[i] + ">");
            xml.append("</").append(fields[0]).append(">");
        }
        return xml.toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
