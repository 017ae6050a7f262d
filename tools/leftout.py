#!/usr/bin/env python3
"""Development helper: compiles, and moves every first-commit file that fails onto README.md's
"## Files left out" list (with its first error as the reason) until the build compiles.
  python3 tools/leftout.py          # shrink nothing, only add failing files
  python3 tools/leftout.py --retry  # first empty the list, then rebuild it (after mends)
A reason that starts with "nothing calls" or "needs more than" is written by hand and kept.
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


# outside code that no jar serves: its names are stood in for under stubs/
UNSERVED = ("mozilla.", "com.vungle.", "com.google.android.ump.", "com.google.android.gms.ads.", "com.applovin.impl.")

DECL = re.compile(r"^(?:[\w@ ]*?\s)?(?:class|interface|object|typealias|enum)\s+(\w+)", re.M)


def declared(dirs):
    """Simple names declared in the given source folders: {name: [files]}."""
    out = {}
    for d in dirs:
        for dp, _, fs in os.walk(os.path.join(ROOT, d)):
            for f in fs:
                path = os.path.relpath(os.path.join(dp, f), ROOT)
                names = set(DECL.findall(open(os.path.join(dp, f), errors="replace").read()))
                names.add(f.split(".")[0])
                for n in names:
                    out.setdefault(n, []).append(path)
    return out


_SOURCES = {}


def source(path):
    if path not in _SOURCES:
        try:
            _SOURCES[path] = open(os.path.join(ROOT, path), errors="replace").read() if path.endswith(".kt") else ""
        except OSError:
            _SOURCES[path] = ""
    return _SOURCES[path]


def reason(errors, src, decl, items):
    """The most telling of a file's errors: a missing app class, a missing resource, a file it
    needs that is left out, else its first error."""
    lines = open(os.path.join(ROOT, src), errors="replace").read().splitlines()
    missing, res, waits = [], [], []
    for line_no, msg in errors:
        pkg = re.match(r"package ([\w.]+) does not exist", msg)
        if pkg:
            folder = "src/main/java/" + pkg.group(1).replace(".", "/")
            there = [f for fs in decl.values() for f in fs if os.path.dirname(f) == folder]
            if not there:
                missing.append(pkg.group(1))
            elif all(f in items for f in there):
                waits.append(f"'{pkg.group(1)}' ({there[0]}, left out)")
            continue
        member = re.search(r"Unresolved reference '(\w+)' on receiver of type '([\w.]+)\??'", msg)
        if member and not re.search(r"_\d$", member.group(1) + member.group(2)) and member.group(2) in decl:
            stub = all(f.startswith("stubs/") for f in decl[member.group(2)])
            missing.append(f"{member.group(2)}.{member.group(1)}" + (" (stand-in)" if stub else ""))
            continue
        m = (re.search(r"Unresolved reference '(\w+)'", msg) or re.search(r"cannot find (?:class|variable|method) (\w+)", msg)
             or re.search(r"Cannot access class '(\w+)'", msg))
        if not m:
            continue
        name = m.group(1)
        text = lines[line_no - 1] if 0 < line_no <= len(lines) else ""
        # a qualified name through that segment: a left-out app file, or a stand-in's member
        dotted = next((d for d in re.findall(r"\b[A-Za-z_][\w.]*\.\w+", text) if name in d.split(".")), "")
        if dotted and not re.search(r"_\d\b", dotted):
            parts = dotted.split(".")
            left = [f for k in range(len(parts), 1, -1) for f in items
                    if f.rsplit(".", 1)[0] == "src/main/java/" + "/".join(parts[:k])]
            if left:
                waits.append(f"'{parts[len(left[0].split('/')) - 4]}' ({left[0]}, left out)")
                continue
            if dotted.startswith(UNSERVED) and not name[:1].isupper():
                missing.append(dotted + " (stand-in)")
                continue
            i = parts.index(name)
            if i > 0 and parts[i - 1] in decl and parts[i - 1][:1].isupper():
                stub = all(f.startswith("stubs/") for f in decl[parts[i - 1]])
                missing.append(f"{parts[i - 1]}.{name}" + (" (stand-in)" if stub else ""))
                continue
        r = re.search(r"\bR\.(\w+)\." + name + r"\b", text)
        if r:
            res.append(f"R.{r.group(1)}.{name}")
        elif name.endswith("Kt") and any(f == os.path.join(os.path.dirname(src), name[:-2] + ".kt") for f in items):
            waits.append(f"'{name}' ({os.path.join(os.path.dirname(src), name[:-2] + '.kt')}, left out)")
        elif name in decl:
            left = [f for f in decl[name] if f in items]
            if left:
                waits.append(f"'{name}' ({left[0]}, left out)")
        elif len(name) > 3 and any(re.search(r"\bfun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?" + name + r"\s*\(", source(f)) for f in items if f != src):
            f = next(f for f in items if re.search(r"\bfun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?" + name + r"\s*\(", source(f)) and f != src)
            waits.append(f"'{name}' ({f}, left out)")
        elif name[:1].isupper() and not re.search(r"_\d$", name) and name != "R":
            imp = next((l.split()[1].rstrip(";") for l in lines if re.match(r"\s*import\s+[\w.]+\." + name + r";?\s*$", l)), "")
            stub = imp.startswith(UNSERVED)
            missing.append(imp + " (stand-in)" if stub else name)
        elif len(name) > 3 and re.search(r"(?<![\w.`])" + name + r"\s*\(", text) and not re.match(r"\s*import\s", text):
            missing.append(name)  # a top-level function of the app that is nowhere
        elif re.match(r"\s*import\s+" + name + r"\.", text) and not re.search(r"_\d$", text.split()[1]):
            missing.append(text.split()[1].rstrip(";"))
    if missing:
        return "waits for missing app code " + ", ".join(f"'{n}'" for n in dict.fromkeys(missing[:3]))
    if res:
        return "waits for resource " + ", ".join(dict.fromkeys(res[:3]))
    if waits:
        return "waits for " + waits[0]
    return errors[0][1].replace("`", "'")[:140]


def main():
    _, _, _, items = read()
    original = dict(items)
    # reasons written by hand ("nothing calls it ...", "needs more than small mends ...") stay
    kept = {k: v for k, v in items.items() if v.startswith(("nothing calls", "needs more than"))}
    if "--retry" in sys.argv:
        items = {}
        write(items)
    for round_ in range(60):
        r = subprocess.run(["mvn", "-q", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        os.makedirs(os.path.join(ROOT, "target/leftout"), exist_ok=True)
        open(os.path.join(ROOT, f"target/leftout/round-{round_}.log"), "w").write(out)
        bad = {}
        decl = declared(["src/main/java", "stubs"])
        lines = out.splitlines()
        for n, line in enumerate(lines):
            m = ERR.match(line)
            if not m:
                continue
            rel = "src/main/java/" + m.group(2)
            msg = m.group(7)
            if msg.startswith("cannot find symbol") and n + 1 < len(lines) and "symbol:" in lines[n + 1]:
                msg = "cannot find " + " ".join(lines[n + 1].split("symbol:", 1)[1].split())
            bad.setdefault(rel, []).append((int(m.group(3) or m.group(5)), msg))
        if r.returncode == 0:
            print(f"compiles; {len(items)} files left out")
            return
        if not bad:
            print(out[-3000:])
            write(original)
            sys.exit("build failed without file errors")
        for k in bad:
            items[k] = ""
        for k, v in bad.items():
            items[k] = kept.get(k) or reason(v, k, decl, items)
        write(items)
        print(f"round {round_}: +{len(bad)} -> {len(items)} left out", flush=True)


main()
