#!/usr/bin/env python3
"""Development helper: compiles, and moves every first-commit file that fails onto README.md's
"## Files left out" list (with its first error as the reason) until the build compiles.
  python3 tools/leftout.py          # shrink nothing, only add failing files
  python3 tools/leftout.py --retry  # first empty the list, then rebuild it (after mends)
Each round's compiler output stays in target/leftout/round-N.log (round 0 of --retry: every
Kotlin error of every file; Java errors show in the first round whose Kotlin compiles).
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
README = os.path.join(ROOT, "README.md")
HEAD = "## Files left out"
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?/generated-sources/app/(\S+?\.(?:kt|java)))(?::(\d+):(\d+)|:\[(\d+),(\d+)\]) (.*)$")


def read():
    text = open(README).read()
    i = text.index(HEAD)
    j = text.find("\n## ", i + 1)
    body = text[i:j if j >= 0 else len(text)]
    items = dict(re.findall(r"^- `([^`]+)`: (.*)$", body, re.M))
    return text, i, (j if j >= 0 else len(text)), items


def write(items):
    text, i, j, _ = read()
    intro = text[i:j].split("\n- `")[0].rstrip("\n")
    lines = "".join(f"- `{k}`: {v}\n" for k, v in sorted(items.items()))
    open(README, "w").write(text[:i] + intro + "\n\n" + lines + ("\n" + text[j:].lstrip("\n") if j < len(text) else ""))


def reason(msg):
    m = re.search(r"Unresolved reference '([^']+)'", msg) or re.search(r"cannot find symbol", msg)
    msg = msg.replace("`", "'")
    return msg[:140]


def main():
    _, _, _, items = read()
    if "--retry" in sys.argv:
        items = {}
        write(items)
    for round_ in range(60):
        r = subprocess.run(["mvn", "-q", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        os.makedirs(os.path.join(ROOT, "target/leftout"), exist_ok=True)
        open(os.path.join(ROOT, f"target/leftout/round-{round_}.log"), "w").write(out)
        bad = {}
        lines = out.splitlines()
        for n, line in enumerate(lines):
            m = ERR.match(line)
            if not m:
                continue
            rel = "src/main/java/" + m.group(2)
            msg = m.group(7)
            if msg.startswith("cannot find symbol") and n + 1 < len(lines) and "symbol:" in lines[n + 1]:
                msg = "cannot find " + lines[n + 1].split("symbol:", 1)[1].strip()
            bad.setdefault(rel, msg)
        if r.returncode == 0:
            print(f"compiles; {len(items)} files left out")
            return
        if not bad:
            print(out[-3000:])
            sys.exit("build failed without file errors")
        for k, v in bad.items():
            items[k] = reason(v)
        write(items)
        print(f"round {round_}: +{len(bad)} -> {len(items)} left out", flush=True)


main()
