/* Stand-in for the comic API server, on a free loopback port. Comic C*100+N has chapters (C*100+N)*10+K. */
package com.market.lovetotal;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;

import javax.imageio.ImageIO;

/**
 * Serves a fixed comic catalogue over HTTP on a system-chosen loopback port, whose URL is base.
 * /detailbookList pages through fixed category sizes and counts calls in listRequests; /chapterNew
 * returns three page images for chapters that chapters lists; any /img/ path yields an 8x8 PNG
 * coloured from the path's hash.
 */
public class TotalApiServer {
    private static final String[] CATES = {"Romance", "Action", "Comedy"};
    private static final int[] SIZES = {25, 7, 3};
    public final String base;
    public volatile int listRequests;

    public TotalApiServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath(), query = "&" + exchange.getRequestURI().getQuery();
                int cate = number(query, "bookcateid"), size = number(query, "pagesize"), page = number(query, "page");
                int chapter = number(query, "chapterid"), total = cate >= 1 && cate <= 3 ? SIZES[cate - 1] : 0;
                List<Object> list = new ArrayList<>();
                Object data = list;
                if (path.equals("/detailbookList")) {
                    listRequests++;
                    for (int n = Math.max(0, (page - 1) * size) + 1; n <= Math.min(total, page * size); n++) {
                        list.add(Map.of("bookcate", CATES[cate - 1], "title", CATES[cate - 1] + " comic " + n,
                                "cover", base + "/img/cover" + (cate * 100 + n) + ".png"));
                    }
                    data = Map.of("totalCount", total, "list", list);
                }
                for (int p = 1; p <= 3 && path.equals("/chapterNew") && chapter % 10 >= 1 && chapters(chapter / 10).size() >= chapter % 10; p++) {
                    list.add(Map.of("imgurl", base + "/img/page" + chapter + "_" + p + ".png"));
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (path.startsWith("/img/")) {
                    BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                    for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, path.hashCode());
                    ImageIO.write(image, "png", out);
                } else {
                    out.write(new Gson().toJson(Map.of("dataAll", Map.of("data", data))).getBytes());
                }
                exchange.sendResponseHeaders(200, out.size());
                out.writeTo(exchange.getResponseBody());
                exchange.close();
            }
        });
        server.start();
    }

    private static int number(String query, String name) {
        String value = query.replaceAll(".*&" + name + "=(\\d+).*", "$1");
        return value.matches("\\d+") ? Integer.parseInt(value) : -1;
    }

    public static List<Map<String, String>> chapters(int comic) {
        List<Map<String, String>> list = new ArrayList<>();
        int cate = comic / 100, n = comic % 100;
        for (int k = 1; k <= 5 && cate >= 1 && cate <= 3 && n >= 1 && n <= SIZES[cate - 1]; k++) {
            list.add(Map.of("id", String.valueOf(comic * 10 + k), "chaptername", "Chapter " + k));
        }
        return list;
    }
}
