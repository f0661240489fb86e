#!/usr/bin/env python3
"""Collects every R.<type>.<name> the app code names (src/main/java, .java and .kt, comments stripped),
with the number of format arguments callers pass to each string.
usage: collect_r.py <src/main/java> -> JSON {type: {name: [files]}, "string_args": {name: n}}"""
import json, os, re, sys

ROOT = sys.argv[1] if len(sys.argv) > 1 else 'src/main/java'
REF = re.compile(r'(?<![\w.])(?:(?:com\.leeyee\.cwbl|org\.litepal|butterknife)\.)?R\.([a-z]+)\.`?([A-Za-z_][A-Za-z0-9_]*)`?')

def strip_comments(s):
    out, i, n = [], 0, len(s)
    while i < n:
        c = s[i]
        if s.startswith('//', i):
            j = s.find('\n', i); i = n if j < 0 else j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2); i = n if j < 0 else j + 2
        elif c == '"' or c == "'":
            j = i + 1
            while j < n and s[j] != c:
                j += 2 if s[j] == '\\' else 1
            out.append(s[i:j + 1]); i = j + 1
        else:
            out.append(c); i += 1
    return ''.join(out)

def count_args(s, i):
    """s[i] is just after the name. Count top-level args following ',' until the enclosing ')'."""
    n = 0; depth = 0; j = i; seen = False
    while j < len(s):
        c = s[j]
        if c in '([{': depth += 1
        elif c in ')]}':
            if depth == 0: break
            depth -= 1
        elif c == ',' and depth == 0:
            n += 1; seen = True
        elif c == '"':
            k = j + 1
            while k < len(s) and s[k] != '"': k += 2 if s[k] == '\\' else 1
            j = k
        j += 1
    return n

def main():
    res, args, styleable = {}, {}, set()
    for d, _, fs in os.walk(ROOT):
        for f in fs:
            if not f.endswith(('.java', '.kt')): continue
            p = os.path.join(d, f); rel = os.path.relpath(p, ROOT)
            if '/R$' in '/' + rel: continue
            s = strip_comments(open(p, encoding='utf-8').read())
            for m in REF.finditer(s):
                t, name = m.group(1), m.group(2)
                if t == 'styleable': continue
                res.setdefault(t, {}).setdefault(name, set()).add(rel)
                if t == 'string':
                    k = m.end()
                    while k < len(s) and s[k] in ' \t\n': k += 1
                    n = 0
                    pre = s[max(0, m.start() - 80):m.start()]
                    if k < len(s) and s[k] == ',' and re.search(r'(getString|format|getResources\(\)\.getString|resources\.getString)\s*\(\s*$', pre):
                        n = count_args(s, k)
                    elif k < len(s) and s[k] == ')' and re.search(r'String\.format\s*\(\s*[\w.()]*getString\s*\(\s*$', pre):
                        n = count_args(s, k + 1)
                    args[name] = max(args.get(name, 0), n)
    out = {t: {n: sorted(v) for n, v in sorted(d.items())} for t, d in sorted(res.items())}
    out['string_args'] = dict(sorted(args.items()))
    json.dump(out, sys.stdout, indent=1, ensure_ascii=False)

if __name__ == '__main__':
    main()
