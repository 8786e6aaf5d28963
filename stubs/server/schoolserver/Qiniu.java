/*
 * Stands in for Qiniu cloud storage (its upload service and a bucket's public domain), which can't
 * be had here: the app uploads class circle videos and covers with the Qiniu SDK. This replacement
 * answers the SDK's form upload (POST / with the multipart fields token, key, crc32 and file) and
 * its resumable upload (mkblk, bput, mkfile with "Authorization: UpToken <token>"), accepts only
 * the upload tokens that api/upload/qiNiuToken issued (signed with a key this server makes at
 * start) and serves the stored files under /qiniu/<key>: the bucket's domain is <server>/qiniu.
 */
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import schoolserver.SchoolServer.Call;
import schoolserver.SchoolServer.Upload;
import schoolserver.Store.StoredFile;

final class Qiniu {

    /** The access key named in the tokens: this server's own, not a Qiniu account's. */
    private static final String ACCESS_KEY = "school-server";
    /** Where the bucket's files are served on this server. */
    private static final String DOMAIN_PATH = "/qiniu/";
    /** Qiniu's block size: the unit of resumable uploads and of the file hash. */
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    /** A block of a resumable upload, filled by mkblk and bput. */
    private static final class Block {
        final int size;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Block(int size) {
            this.size = size;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final byte[] secretKey = new byte[20];
    /** Blocks of unfinished resumable uploads, by their ctx. */
    private final Map<String, Block> blocks = new HashMap<>();

    Qiniu() {
        random.nextBytes(secretKey);
    }

    /** An upload token for the bucket, valid one hour: access key, signature, encoded policy. */
    String token(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", Instant.now().getEpochSecond() + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** Whether a POST to this path (without its leading "/") is an upload request. */
    static boolean isUpload(String path) {
        return path.isEmpty() || path.matches("(mkblk|bput|mkfile)/.*");
    }

    /** Answers an upload request. */
    void serve(HttpExchange ex, String path, Store store) throws IOException {
        if (path.isEmpty()) {
            Call form = new Call(store, "", "");
            SchoolServer.readBody(ex, form);
            Upload file = form.uploads.stream().filter(u -> u.field.equals("file")).findFirst().orElse(null);
            synchronized (store) {
                if (refusesToken(ex, form.p("token"))) {
                    return;
                }
                if (file == null || file.bytes.length == 0) {
                    reply(ex, 400, error("file is empty"));
                } else if (!form.p("crc32").isEmpty() && !form.p("crc32").equals(String.valueOf(crc32(file.bytes)))) {
                    reply(ex, 406, error("crc32 not match"));
                } else {
                    save(ex, store, form.params.get("key"), file.fileName, file.bytes);
                }
            }
            return;
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] parts = path.split("/");
        synchronized (store) {
            if (refusesToken(ex, auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : "")) {
                return;
            }
            if (parts[0].equals("mkblk")) {
                int size = Integer.parseInt(parts[1]);
                if (size <= 0 || size > BLOCK_SIZE || body.length == 0 || body.length > size) {
                    reply(ex, 400, error("invalid block size"));
                    return;
                }
                String ctx = randomHex();
                blocks.put(ctx, new Block(size));
                putChunk(ex, ctx, body);
            } else if (parts[0].equals("bput")) {
                Block block = parts.length == 3 ? blocks.get(parts[1]) : null;
                if (block == null || !parts[2].equals(String.valueOf(block.data.size()))) {
                    reply(ex, 701, error("invalid ctx or offset"));
                } else if (block.data.size() + body.length > block.size) {
                    reply(ex, 400, error("chunk beyond its block"));
                } else {
                    putChunk(ex, parts[1], body);
                }
            } else {
                makeFile(ex, store, parts, new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    /** Refuses (401) a token this server did not sign or whose deadline has passed. */
    private boolean refusesToken(HttpExchange ex, String token) throws IOException {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY)
                || !MessageDigest.isEqual(sign(parts[2]).getBytes(StandardCharsets.UTF_8),
                parts[1].getBytes(StandardCharsets.UTF_8))) {
            reply(ex, 401, error("bad token"));
            return true;
        }
        JsonObject policy = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < Instant.now().getEpochSecond()) {
            reply(ex, 401, error("expired token"));
            return true;
        }
        return false;
    }

    /** Appends a chunk to the block of ctx; answers the ctx, the chunk's crc32 and the block's length. */
    private void putChunk(HttpExchange ex, String ctx, byte[] chunk) throws IOException {
        Block block = blocks.get(ctx);
        block.data.write(chunk);
        JsonObject answer = new JsonObject();
        answer.addProperty("ctx", ctx);
        answer.addProperty("crc32", crc32(chunk));
        answer.addProperty("offset", block.data.size());
        reply(ex, 200, answer);
    }

    /**
     * mkfile/<size>[/key/<k>][/mimeType/<m>][/fname/<f>][/x:<name>/<v>]: joins the blocks whose
     * ctxs the body lists, in order, into the file (values are URL-safe Base64).
     */
    private void makeFile(HttpExchange ex, Store store, String[] parts, String ctxs) throws IOException {
        Map<String, String> options = new HashMap<>();
        for (int i = 2; i + 1 < parts.length; i += 2) {
            options.put(parts[i], new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : ctxs.split(",")) {
            Block block = blocks.get(ctx);
            if (block == null || block.data.size() != block.size) {
                reply(ex, 701, error("invalid or unfinished block: " + ctx));
                return;
            }
            block.data.writeTo(file);
        }
        if (!parts[1].equals(String.valueOf(file.size()))) {
            reply(ex, 400, error("file size does not match its blocks"));
            return;
        }
        for (String ctx : ctxs.split(",")) {
            blocks.remove(ctx);
        }
        save(ex, store, options.get("key"), options.getOrDefault("fname", ""), file.toByteArray());
    }

    /**
     * Stores the file under its key (its hash when none is given) and answers {key, hash}. The
     * tokens allow inserts only: a key that holds other content is refused (614).
     */
    private void save(HttpExchange ex, Store store, String key, String fileName, byte[] bytes) throws IOException {
        String hash = etag(bytes);
        String name = key == null ? hash : key;
        StoredFile old = store.file(DOMAIN_PATH + name);
        if (old != null && !etag(old.bytes).equals(hash)) {
            reply(ex, 614, error("file exists"));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(fileName);
        store.files.put(DOMAIN_PATH + name, new StoredFile(type == null ? "application/octet-stream" : type, bytes));
        JsonObject answer = new JsonObject();
        answer.addProperty("key", name);
        answer.addProperty("hash", hash);
        reply(ex, 200, answer);
    }

    /** Qiniu's file hash: 0x16 + SHA-1 of a file up to one block, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    static String etag(byte[] bytes) {
        byte[] digest;
        byte prefix;
        if (bytes.length <= BLOCK_SIZE) {
            prefix = 0x16;
            digest = sha1(bytes);
        } else {
            prefix = (byte) 0x96;
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int at = 0; at < bytes.length; at += BLOCK_SIZE) {
                sums.writeBytes(sha1(Arrays.copyOfRange(bytes, at, Math.min(bytes.length, at + BLOCK_SIZE))));
            }
            digest = sha1(sums.toByteArray());
        }
        byte[] etag = new byte[digest.length + 1];
        etag[0] = prefix;
        System.arraycopy(digest, 0, etag, 1, digest.length);
        return base64(etag);
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void reply(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
