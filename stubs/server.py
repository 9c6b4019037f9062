#!/usr/bin/env python3
"""Stand-in for the two servers the app talks to, which can't be had here: the sign-in service
(rest/AuthLoginRequest, setting base_login_auth_url) and the backend that commands devices
(rest/Requests, setting base_url). It serves the calls the app makes, on this machine's loopback,
with its state in memory and the accounts of accounts.txt beside it.

    python3 stubs/server.py [port]      (default 8480, the port both settings name)
"""
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

AUTH = "/BigLdapProxy/SDK/AuthAPI/"
HERE = os.path.dirname(os.path.abspath(__file__))

accounts = {}       # phone -> {"password", "info"}
first_phone = None  # serviceLoginWithGSM is taken as coming from this line
auth_tokens = {}    # auth token -> phone
remembered = {}     # (remember-me token, client secret) -> phone
sessions = {}       # backend token -> phone

with open(os.path.join(HERE, "accounts.txt"), encoding="utf-8") as f:
    for line in f:
        if line.strip() and not line.startswith("#"):
            phone, password, name, national_id = line.rstrip("\n").split("|")
            accounts[phone] = {"password": password,
                               "info": {"name": name, "nationalId": national_id, "healthInfo": {}}}
            first_phone = first_phone or phone


def new_auth_token(phone, secret=None):
    """A new auth token; with a client secret, the pair also serves later silent sign-ins."""
    token = secrets.token_hex(8)
    auth_tokens[token] = phone
    reply = {"code": "0", "authToken": token}
    if secret:
        remembered[(token, secret)] = phone
        reply["clientSecret"] = secret
    return reply


def service_login(body):
    account = accounts.get(body.get("username") or "")
    if account is None:
        return {"code": "103"}
    if account["password"] != body.get("password"):
        return {"code": "2"}
    if body.get("rememberMe") != "yes":
        return new_auth_token(body["username"])
    return dict(new_auth_token(body["username"], secrets.token_hex(8)), rememberMe="yes")


def request_auth_token(body):
    if not body.get("rememberMeToken"):
        # Nothing stored yet: the 3G sign-in is offered for the first account's line.
        return {"code": "201", "maskedMsisdn": first_phone[:3] + "*" * (len(first_phone) - 7) + first_phone[-4:]}
    phone = remembered.get((body.get("rememberMeToken"), body.get("clientSecret")))
    if phone is None:
        return {"code": "2"}
    # The new token serves the next silent sign-in with the same client secret.
    return dict(new_auth_token(phone, body["clientSecret"]), rememberMe="yes")


def gsm_login(body):
    if body.get("lastTwoDigits") != first_phone[-2:]:
        return {"code": "104"}
    return new_auth_token(first_phone, secrets.token_hex(8))


def change_password(body):
    account = accounts.get(body.get("username") or "")
    if account is None or account["password"] != body.get("password") or not body.get("newPassword"):
        return {"code": "2"}
    account["password"] = body["newPassword"]
    return {"code": "0"}


class Handler(BaseHTTPRequestHandler):

    def reply(self, status, body=None):
        data = b"" if body is None else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        try:
            body = json.loads(raw) if raw else {}
        except ValueError:
            body = {}
        auth_calls = {"serviceLogin.json": service_login, "requestAuthToken.json": request_auth_token,
                      "serviceLoginWithGSM.json": gsm_login, "changePassword.json": change_password}
        phone = sessions.get(self.headers.get("x-tcellguvenlik-token"))
        if self.path.startswith(AUTH) and self.path[len(AUTH):] in auth_calls:
            self.reply(200, auth_calls[self.path[len(AUTH):]](body))
        elif self.path == "/users/login":
            phone = auth_tokens.pop(body.get("turkcellToken"), None)
            if phone is None:
                return self.reply(403)
            token = secrets.token_hex(8)
            sessions[token] = phone
            self.reply(200, {"token": token, "user": {"info": accounts[phone]["info"]}})
        elif self.path == "/users/info":
            if phone is None:
                return self.reply(403)
            accounts[phone]["info"] = body
            self.reply(200, body)
        elif self.path == "/devices/deactivate":
            self.reply(200 if phone else 403)
        else:
            print("POST %s %s" % (self.path, raw), file=sys.stderr, flush=True)
            self.reply(200)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8480
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-in server on 127.0.0.1:%d" % port, file=sys.stderr, flush=True)
    server.serve_forever()
