#!/usr/bin/env python3
"""Developer tool: finds which source files compile now and rewrites the pom's exclusion list.

Compiles src/main/java + stubs + generated R with javac, drops the files with errors, and repeats
until the rest compiles; then writes the dropped files between EXCLUDES-BEGIN/END, grouped by what
blocks them, and declares the compiled Activities and Services in the manifest. Needs a fresh
`mvn generate-sources` first (target/classes holding only the AAR classes, and R) and the class path
in argv[1]."""
import os, re, subprocess, sys, collections

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp = "target/classes:" + open(sys.argv[1]).read().strip()
files = sorted(os.path.join(d, f) for top in ("src/main/java", "stubs", "target/generated-sources/r")
               for d, _, fs in os.walk(top) for f in fs if f.endswith(".java"))
parts = [f for f in files if re.search(r"EasySupportApi\.\d\.java$", f)]
cur = [f for f in files if f not in parts]
first_errors, cascade = collections.defaultdict(list), set()
for rnd in range(40):
    open("/tmp/intake.lst", "w").write("\n".join(cur))
    log = subprocess.run(["bash", "-c", "javac -nowarn -d /tmp/intake-out -cp '%s' -proc:none -Xmaxerrs 100000 "
                          "-XDshould-stop.ifError=FLOW -XDshould-stop.ifNoError=FLOW -encoding UTF-8 --release 8 "
                          "@/tmp/intake.lst 2>&1" % cp], capture_output=True, text=True).stdout
    bad = {}
    for m in re.finditer(r"^(\S+\.java):\d+: error: (.*)\n(?:.*\n){0,3}?", log, re.M):
        bad.setdefault(m.group(1), []).append(m.group(0))
    print("round %d: %d files, %d with errors" % (rnd + 1, len(cur), len(bad)), file=sys.stderr)
    if not bad:
        break
    for f, errs in bad.items():
        (first_errors[f].extend(errs) if rnd == 0 else cascade.add(f))
    cur = [f for f in cur if f not in bad]

FRAMEWORK = r"app\.zalletix\.(core|base)|\bAppSession\b|\bApp\b|com\.sylarix|moncity|chihane|com\.ut\.|com\.welsaza|com\.allavik|com\.qiniusdk|com\.netease"
LIBS = r"com\.chad|smartrefresh|io\.rong|RongIM|com\.baidu|com\.umeng|com\.pili|com\.blankj|EventBus|com\.sdk\.|com\.cmic|com\.stx|com\.zhy|hubert|gyf|flexbox|djzhao|litepal|raizlabs|udesk|com\.lcw|yanzhenjie|com\.alibaba\.mobileim|mycodec|Schedulers|rx\.[ac]\.|MaterialDialog"
groups = collections.OrderedDict([
    ("parts", "Parts of EasySupportApi, to be merged into EasySupportApi.java"),
    ("framework", "Need the missing framework types: app.zalletix.core/base, com.sylarix.*, moncity.* ..."),
    ("libs", "Need third-party libraries that are not had yet: stand-ins in stubs/ or renamed calls"),
    ("app", "Need missing app classes (beans, events, presenters, screens) or resources"),
    ("cascade", "Use files that are excluded above"),
])
by = collections.defaultdict(list)
for f in parts:
    by["parts"].append(f)
for f in sorted(set(first_errors) | cascade):
    text = "".join(first_errors.get(f, []))
    key = ("cascade" if f in cascade else "framework" if re.search(FRAMEWORK, text)
           else "libs" if re.search(LIBS, text) else "app")
    by[key].append(f)
lines = []
for key, why in groups.items():
    if by[key]:
        lines.append("            <!-- %s (%d) -->" % (why, len(by[key])))
        lines += ["            <exclude>%s</exclude>" % re.sub(r"^(src/main/java|stubs)/", "", f).replace("$$", "*") for f in by[key]]
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)", lambda m: m.group(1) + "".join(l + "\n" for l in lines) + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("excluded %d of %d files" % (sum(len(v) for v in by.values()), len(files)), file=sys.stderr)

# Manifest: every Activity and Service that compiles is declared (between ACTIVITIES-BEGIN/END).
compiled = [f for f in cur if f.startswith(("src/main/java/", "stubs/"))]
srcs = {f: open(f, encoding="utf-8").read() for f in compiled}
supers = {}
for f, s in srcs.items():
    m = re.search(r"public\s+(?:abstract\s+)?class\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)", s)
    pkg = re.search(r"^package\s+([\w.]+);", s, re.M)
    if m and pkg:
        supers[pkg.group(1) + "." + m.group(1)] = (m.group(2).split(".")[-1], "abstract class" in s.split(m.group(1))[0][-40:] or "abstract class " + m.group(1) in s)
def is_kind(fqn, roots, seen=()):
    sup = supers.get(fqn, (None,))[0]
    if sup in roots:
        return True
    parent = next((n for n in supers if n.endswith("." + str(sup))), None)
    return parent is not None and parent not in seen and is_kind(parent, roots, seen + (fqn,))
ACTIVITY = ("Activity", "AppCompatActivity", "FragmentActivity", "RxAppCompatActivity", "RxActivity")
acts = sorted(n for n, (sup, abstract) in supers.items() if not abstract and is_kind(n, ACTIVITY))
services = sorted(n for n, (sup, abstract) in supers.items() if not abstract and is_kind(n, ("Service", "IntentService")))
man = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
FILTERS = {  # intent filters the code implies
    "app.zalletix.view.login.SplashActivity": '<action android:name="android.intent.action.MAIN" /><category android:name="android.intent.category.LAUNCHER" />',
    "app.zalletix.view.login.AppIndexingWelcomeActivity": '<action android:name="android.intent.action.VIEW" /><category android:name="android.intent.category.DEFAULT" /><category android:name="android.intent.category.BROWSABLE" /><data android:scheme="zalletix" android:host="itemDetail" />',
    "app.zalletix.sdk.rongyun.activity.ConversationActivity": '<action android:name="android.intent.action.VIEW" /><category android:name="android.intent.category.DEFAULT" /><data android:scheme="rong" android:host="app.zalletix" android:pathPrefix="/conversation/" />',
}
decl = "\n".join('        <activity android:name="%s"%s' % (a, ' android:exported="true">\n            <intent-filter>%s</intent-filter>\n        </activity>' % FILTERS[a]
                  if a in FILTERS else " />") for a in acts)
decl += "".join('\n        <service android:name="%s" />' % a for a in services)
man = re.sub(r"(<!-- ACTIVITIES-BEGIN -->\n).*?(\s*<!-- ACTIVITIES-END -->)", lambda m: m.group(1) + decl + "\n" + m.group(2).lstrip("\n"), man, flags=re.S)
open("src/main/AndroidManifest.xml", "w", encoding="utf-8").write(man)
print("activities declared: %d" % len(acts), file=sys.stderr)
