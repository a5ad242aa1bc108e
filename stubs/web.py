# Stand-in for www.app-host.example: serves stubs/www over http on :80 and https on :443.
import functools, http.server, os, ssl, sys, threading

run = sys.argv[1]
handler = functools.partial(http.server.SimpleHTTPRequestHandler,
                            directory=os.path.join(os.path.dirname(__file__), 'www'))
https = http.server.ThreadingHTTPServer(('127.0.0.1', 443), handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(run + '/cert.pem', run + '/key.pem')
https.socket = context.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
threading.Thread(target=https.serve_forever, daemon=True).start()
http.server.ThreadingHTTPServer(('127.0.0.1', 80), handler).serve_forever()
