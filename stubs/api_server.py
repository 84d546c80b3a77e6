#!/usr/bin/env python3
"""Stand-in for the text-to-speech web API that the app calls (ApiServices), for this machine.

Accounts and sessions live in memory; voices and categories come from tts_data.json beside this
file; speech is made by Debian's espeak-ng, in the voice's primary language, and served under
/audio/ (the app's audio base). Run alone: python3 stubs/api_server.py [port]; it prints the
address it listens on, 127.0.0.1 only.
"""
import json
import os
import secrets
import subprocess
import sys
import tempfile
import threading
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "tts_data.json")))
AUDIO_DIR = tempfile.mkdtemp(prefix="voicefy-audio-")
os.mkdir(AUDIO_DIR + "/tts_inference_output")
STARTED = datetime.now(timezone.utc).isoformat()
lock = threading.Lock()
accounts = []  # {"username", "email", "password"}
sessions = {}  # session token -> username
jobs = {}  # job token -> state
job_by_request = {}  # uuid_idempotency_token -> job token


def voice(record):
    return dict(record, ietf_primary_language_subtag=record["ietf_language_tag"].split("-")[0],
                creator_gravatar_hash="", creator_user_token="U:" + record["creator_username"],
                is_front_page_featured=False, is_twitch_featured=False,
                maybe_suggested_unique_bot_command="", tts_model_type="tacotron2")


def category(record):
    return dict(record, can_only_mods_apply=False, created_at=STARTED, updated_at=STARTED,
                deleted_at=None, is_mod_approved=True, model_type="tts")


def model_tokens(category_token):
    """The models of a category, with those of all its sub-categories."""
    tokens = [v["model_token"] for v in DATA["voices"] if category_token in v["category_tokens"]]
    for sub in DATA["categories"]:
        if sub["maybe_super_category_token"] == category_token:
            tokens += [t for t in model_tokens(sub["category_token"]) if t not in tokens]
    return tokens


def synthesize(job):
    with lock:
        job["status"] = "started"
    path = "/tts_inference_output/%s.wav" % job["job_token"].split(":")[1]
    language = next(v for v in DATA["voices"] if v["model_token"] == job["model_token"])["ietf_language_tag"].split("-")[0]
    result = subprocess.run(["espeak-ng", "-v", language, "-w", AUDIO_DIR + path, job["raw_inference_text"]],
                            capture_output=True, text=True)
    with lock:
        job["attempt_count"] = 1
        job["updated_at"] = datetime.now(timezone.utc).isoformat()
        if result.returncode == 0 and os.path.exists(AUDIO_DIR + path):
            job["status"], job["maybe_public_bucket_wav_audio_path"] = "complete_success", path
            job["maybe_result_token"] = "TR:" + job["job_token"]
        else:
            job["status"], job["maybe_extra_status_description"] = "complete_failure", result.stderr.strip()


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, cookie=None):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        if cookie:
            self.send_header("Set-Cookie", "session=%s; Path=/; HttpOnly" % cookie)
        self.end_headers()
        self.wfile.write(data)

    def fail(self, code, reason):
        self.reply(code, {"success": False, "error_reason": reason})

    def sign_in(self, username):
        token = secrets.token_hex(16)
        sessions[token] = username
        self.reply(200, {"success": True}, cookie=token)

    def do_GET(self):
        if self.path == "/tts/list":
            return self.reply(200, {"success": True, "models": [voice(v) for v in DATA["voices"]]})
        if self.path == "/category/list/tts":
            return self.reply(200, {"success": True, "categories": [category(c) for c in DATA["categories"]]})
        if self.path == "/v1/category/computed_assignments/tts":
            recursive = {c["category_token"]: model_tokens(c["category_token"]) for c in DATA["categories"]}
            return self.reply(200, {"success": True, "category_token_to_tts_model_tokens": {"recursive": recursive}})
        if self.path.startswith("/tts/job/"):
            with lock:
                job = jobs.get(unquote(self.path[len("/tts/job/"):]))
                state = dict(job) if job else None
            return self.reply(200, {"success": True, "state": state}) if state else self.fail(404, "job not found")
        if self.path.startswith("/audio/"):
            file = os.path.realpath(AUDIO_DIR + self.path[len("/audio"):])
            if not file.startswith(AUDIO_DIR + os.sep) or not os.path.isfile(file):
                return self.fail(404, "no such audio")
            data = open(file, "rb").read()
            self.send_response(200)
            self.send_header("Content-Type", "audio/wav")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            return self.wfile.write(data)
        self.fail(404, "not found")

    def do_POST(self):
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        except ValueError:
            return self.fail(400, "bad json")
        with lock:
            if self.path == "/login":
                name, password = body.get("username_or_email"), body.get("password")
                account = next((a for a in accounts if name in (a["username"], a["email"])), None)
                if account is None or account["password"] != password:
                    return self.fail(401, "invalid credentials")
                return self.sign_in(account["username"])
            if self.path == "/create_account":
                username, email = body.get("username"), body.get("email_address")
                if not username or not email or not body.get("password"):
                    return self.fail(400, "username, email_address and password are required")
                if body["password"] != body.get("password_confirmation"):
                    return self.fail(400, "passwords do not match")
                if any(username == a["username"] or email == a["email"] for a in accounts):
                    return self.fail(400, "username or email already taken")
                accounts.append({"username": username, "email": email, "password": body["password"]})
                return self.sign_in(username)
            if self.path == "/tts/inference":
                model = next((v for v in DATA["voices"] if v["model_token"] == body.get("tts_model_token")), None)
                text = (body.get("inference_text") or "").strip()
                if model is None or not text:
                    return self.fail(400, "a known tts_model_token and inference_text are required")
                request = body.get("uuid_idempotency_token") or str(uuid.uuid4())
                if request not in job_by_request:
                    token = "JTINF:" + secrets.token_hex(8)
                    now = datetime.now(timezone.utc).isoformat()
                    jobs[token] = {"job_token": token, "status": "pending", "attempt_count": 0,
                                   "created_at": now, "updated_at": now, "model_token": model["model_token"],
                                   "title": model["title"], "tts_model_type": "tacotron2", "raw_inference_text": text,
                                   "maybe_extra_status_description": None, "maybe_result_token": None,
                                   "maybe_public_bucket_wav_audio_path": None}
                    job_by_request[request] = token
                    threading.Thread(target=synthesize, args=(jobs[token],), daemon=True).start()
                return self.reply(200, {"success": True, "inference_job_token": job_by_request[request]})
        self.fail(404, "not found")

    def log_message(self, format, *args):
        sys.stderr.write("api stand-in: %s\n" % (format % args))


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("listening on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()
